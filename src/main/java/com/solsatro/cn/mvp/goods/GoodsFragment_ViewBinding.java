/*
 * Looks up GoodsFragment's four views by id when constructed and routes tv_look taps to its click
 * method; unbind nulls those fields and removes the listener.
 */
package com.solsatro.cn.mvp.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment target;

  private View tvLookView;

  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mReFreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mReFreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", HeaderRecyclerView.class);
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyLl'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'click'");
    tvLookView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReFreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLl = null;
    target.mEmptyTv = null;

    // Removing the listener drops the reference to the fragment that the listener holds.
    tvLookView.setOnClickListener(null);
    tvLookView = null;
  }
}
