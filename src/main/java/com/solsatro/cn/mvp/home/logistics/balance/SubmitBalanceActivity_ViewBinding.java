/*
 * Links SubmitBalanceActivity's @BindView fields to views in the layout and sends taps on the
 * balance view to the activity's click method; unbind undoes both.
 */
package com.solsatro.cn.mvp.home.logistics.balance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;

public class SubmitBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SubmitBalanceActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View balanceView;

  @UiThread
  public SubmitBalanceActivity_ViewBinding(SubmitBalanceActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitBalanceActivity_ViewBinding(final SubmitBalanceActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the view is missing or has
    // the wrong type.
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTv'", TextView.class);
    target.mBankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mBankNumTv'", TextView.class);
    target.mBankTv = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mBankTv'", TextView.class);
    target.mAccountNameTv = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'mAccountNameTv'", TextView.class);
    // Found once and used both for the mBalanceTv field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'mBalanceTv' and method 'click'");
    target.mBalanceTv = Utils.castView(view, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
    balanceView = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitBalanceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;
    target.mDescTv = null;
    target.mBankNumTv = null;
    target.mBankTv = null;
    target.mAccountNameTv = null;
    target.mBalanceTv = null;

    // Removing the listener drops the view's reference to the activity.
    balanceView.setOnClickListener(null);
    balanceView = null;
  }
}
