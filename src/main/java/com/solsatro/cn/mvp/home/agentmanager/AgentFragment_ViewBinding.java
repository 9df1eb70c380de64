/*
 * Binds the agent fragment's list, empty-state container, image and text to its fields from the
 * given root view, and unbind sets them back to null. Unlike the activity binding, it attaches no
 * listeners.
 */
package com.solsatro.cn.mvp.home.agentmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

public class AgentFragment_ViewBinding implements Unbinder {
    private AgentFragment target;

    @UiThread
    public AgentFragment_ViewBinding(AgentFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", HeaderRecyclerView.class);
        target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyLl'", LinearLayout.class);
        target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIv'", ImageView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentFragment target = this.target;
        // Unbinding may happen only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyLl = null;
        target.mEmptyIv = null;
        target.mEmptyTv = null;
    }
}
