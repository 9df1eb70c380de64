/*
 * Binds the details activity's title bar, list, submit text and bottom bar to its fields with
 * ButterKnife, and sends taps on the submit text to the activity's click method. The constructors
 * fill the fields and attach the listener, and unbind later clears both.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

public class AgentGoodsStockDetailsActivity_ViewBinding implements Unbinder {
    private AgentGoodsStockDetailsActivity target;

    private View tvSubmitView;

    @UiThread
    public AgentGoodsStockDetailsActivity_ViewBinding(AgentGoodsStockDetailsActivity target) {
        // Searches the activity's decor view, so the layout must already be set on the window. Any
        // id that is not found makes findRequiredView throw, with the quoted field text in the
        // message.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentGoodsStockDetailsActivity_ViewBinding(AgentGoodsStockDetailsActivity target,
            View source) {
        this.target = target;

        target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", HeaderRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv' and method 'click'");
        target.mSubmitTv = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTv'", TextView.class);
        // The submit view is kept only so unbind can detach its listener later.
        tvSubmitView = view;
        // ButterKnife's debouncing listener drops a second tap that arrives before the first one
        // has been handled, so one press gives one call to click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mSubmitLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mSubmitLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentGoodsStockDetailsActivity target = this.target;
        // Unbinding may happen only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopview = null;
        target.mRecyclerView = null;
        target.mSubmitTv = null;
        target.mSubmitLl = null;

        // Removing the listener drops the anonymous class's reference to the activity along with
        // the view reference.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
