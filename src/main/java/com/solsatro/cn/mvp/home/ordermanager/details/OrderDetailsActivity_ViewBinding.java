/*
 * Connects the order-details screen's top bar, list and bottom bar to the activity's fields and
 * sends taps on the send-goods button to the activity's click method; unbind undoes all of it and
 * may run only once.
 */
package com.solsatro.cn.mvp.home.ordermanager.details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  private View tvSendGoodsView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", HeaderRecyclerView.class);
    // Each required lookup throws, naming the field, when its id is absent from the layout.
    target.mSendGoodsLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mSendGoodsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_goods, "method 'click'");
    // Kept so unbind can detach the listener, which holds the activity.
    tvSendGoodsView = view;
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
    OrderDetailsActivity target = this.target;
    // Calling unbind twice throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;
    target.mRecyclerView = null;
    target.mSendGoodsLl = null;

    tvSendGoodsView.setOnClickListener(null);
    tvSendGoodsView = null;
  }
}
