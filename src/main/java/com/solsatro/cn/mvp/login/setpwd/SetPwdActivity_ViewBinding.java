/*
 * Connects SetPwdActivity's six annotated view fields and its click method to the layout. The
 * constructor looks up each view by id, raising an error for one that is missing or the wrong
 * type. The get-code, back and submit views share one debounced route into click. unbind nulls the
 * fields and detaches the listeners, and it may run only once.
 */
package com.solsatro.cn.mvp.login.setpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; the null check there turns a repeat call into an exception.
   */
  private SetPwdActivity target;

  /**
   * Held so that unbind can remove the click listener that points back at the activity.
   */
  private View mGetVerifyCodeView;

  private View mBackView;

  private View mSubmitView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id or type does not
    // match.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mPhoneEt'", EditText.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEt'", EditText.class);
    // Looked up once because it is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'mGetVerifyCodeTv' and method 'click'");
    target.mGetVerifyCodeTv = Utils.castView(view, R.id.tv_get_verify_code, "field 'mGetVerifyCodeTv'", TextView.class);
    mGetVerifyCodeView = view;
    // Debounced so that a fast double tap triggers click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", TextView.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdEt'", EditText.class);
    target.mPwdSureEt = Utils.findRequiredViewAsType(source, R.id.et_pwd_sure, "field 'mPwdSureEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'click'");
    mSubmitView = view;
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
    SetPwdActivity target = this.target;
    // Guards against a second unbind after the bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mVerifyCodeEt = null;
    target.mGetVerifyCodeTv = null;
    target.mTipsTv = null;
    target.mPwdEt = null;
    target.mPwdSureEt = null;

    // Clearing listeners releases the activity referenced by the anonymous click classes.
    mGetVerifyCodeView.setOnClickListener(null);
    mGetVerifyCodeView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
  }
}
