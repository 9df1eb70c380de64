/*
 * Connects AddStockSuccessActivity to its layout. The constructor finds the top bar and both
 * buttons in the given root view. It stores the bar in the activity and the buttons here, and
 * sends taps on either button to the activity's click method. unbind clears the listeners and
 * references and may run only once; a second call throws IllegalStateException.
 */
package com.solsatro.cn.mvp.home.stock.add.pay.success;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;

public class AddStockSuccessActivity_ViewBinding implements Unbinder {
  private AddStockSuccessActivity target;

  private View tvNextView;
  private View tvFinishView;

  @UiThread
  public AddStockSuccessActivity_ViewBinding(AddStockSuccessActivity target) {
    // Without a root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStockSuccessActivity_ViewBinding(final AddStockSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'click'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that click can tell the two buttons apart by id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'click'");
    tvFinishView = view;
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
    AddStockSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
