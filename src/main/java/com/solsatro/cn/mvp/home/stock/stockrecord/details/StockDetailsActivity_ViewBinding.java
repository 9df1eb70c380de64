/*
 * Wires a StockDetailsActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's fields, then puts debouncing click listeners on the submit and to-pay
 * buttons that both forward to the activity's click method. unbind undoes this and can run only
 * once per binding.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord.details;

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

public class StockDetailsActivity_ViewBinding implements Unbinder {
  private StockDetailsActivity target;

  private View submitTvView;
  private View toPayTvView;

  @UiThread
  public StockDetailsActivity_ViewBinding(StockDetailsActivity target) {
    // The one-argument form binds against the window decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDetailsActivity_ViewBinding(final StockDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and names
    // the quoted field in the message.
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", HeaderRecyclerView.class);
    target.mSubmitLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mSubmitLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv' and method 'click'");
    target.mSubmitTv = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTv'", TextView.class);
    // The raw view is kept so unbind can detach its listener later.
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same click method, with the tapped view as its argument.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'mToPayTv' and method 'click'");
    target.mToPayTv = Utils.castView(view, R.id.tv_to_pay, "field 'mToPayTv'", TextView.class);
    toPayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDetailsActivity target = this.target;
    // A second call throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;
    target.mRecyclerView = null;
    target.mSubmitLl = null;
    target.mSubmitTv = null;
    target.mToPayTv = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
    toPayTvView.setOnClickListener(null);
    toPayTvView = null;
  }
}
