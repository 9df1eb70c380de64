/*
 * Binds the settings screen's title bar and phone text into SetActivity fields and wires four
 * views to its click method through debouncing listeners. Each clickable view is held in a field
 * so unbind can detach its listener. unbind clears the fields and listeners and throws if it is
 * called a second time.
 */
package com.solsatro.cn.mvp.personalcenter.set;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View bindPhoneClick;

  private View updatePwdClick;

  private View callPhoneClick;

  private View logoutClick;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    // These four views are click targets only; the activity receives no reference to them, and
    // unbind reaches them only through the holder fields.
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "method 'click'");
    bindPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_pwd, "method 'click'");
    updatePwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'click'");
    callPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'click'");
    logoutClick = view;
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
    SetActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the nulled holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;
    target.mPhoneTv = null;

    // Removing the listeners breaks each view's link back to the activity through its listener.
    bindPhoneClick.setOnClickListener(null);
    bindPhoneClick = null;
    updatePwdClick.setOnClickListener(null);
    updatePwdClick = null;
    callPhoneClick.setOnClickListener(null);
    callPhoneClick = null;
    logoutClick.setOnClickListener(null);
    logoutClick = null;
  }
}
