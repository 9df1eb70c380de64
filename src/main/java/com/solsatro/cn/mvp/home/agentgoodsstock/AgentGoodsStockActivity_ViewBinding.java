/*
 * Connects the activity's five view fields to views found by id in its layout, and lets unbind
 * clear them again. Each lookup is required and checked for type, and the string names the field
 * for the error raised when it fails. unbind may run only once and throws on any later call.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

public class AgentGoodsStockActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings are already cleared.
   */
  private AgentGoodsStockActivity target;

  @UiThread
  public AgentGoodsStockActivity_ViewBinding(AgentGoodsStockActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentGoodsStockActivity_ViewBinding(AgentGoodsStockActivity target, View source) {
    this.target = target;

    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", HeaderRecyclerView.class);
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyLl'", LinearLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIv'", ImageView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentGoodsStockActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the object no longer holds the
    // activity.
    this.target = null;

    target.mTopview = null;
    target.mRecyclerView = null;
    target.mEmptyLl = null;
    target.mEmptyIv = null;
    target.mEmptyTv = null;
  }
}
