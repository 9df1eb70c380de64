/*
 * Links the twelve @BindView fields of LogisticsDetailsActivity to views in its layout. The screen
 * binds no click handlers, so unbind only clears the fields.
 */
package com.solsatro.cn.mvp.home.logistics.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;

public class LogisticsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LogisticsDetailsActivity target;

  @UiThread
  public LogisticsDetailsActivity_ViewBinding(LogisticsDetailsActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsDetailsActivity_ViewBinding(LogisticsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view is not the declared type;
    // the quoted string names the field in that error.
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mSerialNumTv = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'mSerialNumTv'", TextView.class);
    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mOrderNumTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    target.mReceiverTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver_time, "field 'mReceiverTimeTv'", TextView.class);
    target.mReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'mReceiverNameTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mStateTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mBankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mBankNumTv'", TextView.class);
    target.mBankTv = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mBankTv'", TextView.class);
    // The et_account_name view is bound as a plain TextView.
    target.mAccountNameTv = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'mAccountNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views held by the activity.
    target.mTopview = null;
    target.mSerialNumTv = null;
    target.mOrderNumTv = null;
    target.mMoneyTv = null;
    target.mReceiverTimeTv = null;
    target.mReceiverNameTv = null;
    target.mStateTv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mBankNumTv = null;
    target.mBankTv = null;
    target.mAccountNameTv = null;
  }
}
