/*
 * Connects EditAgentActivity's annotated fields to views in its layout and routes taps on the
 * region and submit views to the activity's click method. The constructor looks up each view by id
 * and requires it to exist with the expected type. It attaches a DebouncingOnClickListener to the
 * two clickable views and keeps both views so unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners, and it may run only once per binding.
 */
package com.solsatro.cn.mvp.home.agentmanager.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;

public class EditAgentActivity_ViewBinding implements Unbinder {
  private EditAgentActivity target;

  private View tvAddressView;

  private View tvSubmitView;

  @UiThread
  public EditAgentActivity_ViewBinding(EditAgentActivity target) {
    // This form searches the window's decor view, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAgentActivity_ViewBinding(final EditAgentActivity target, View source) {
    this.target = target;

    View view;
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
    // tv_address is both a bound field and a click target, so it is found once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mAddressTv' and method 'click'");
    target.mAddressTv = Utils.castView(view, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    tvAddressView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddressEt'", EditText.class);
    target.mContactsEt = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'mContactsEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mPhoneEt'", EditText.class);
    target.mLandLineEt = Utils.findRequiredViewAsType(source, R.id.et_land_line, "field 'mLandLineEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'click'");
    tvSubmitView = view;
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
    EditAgentActivity target = this.target;
    // target is cleared next, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;
    target.mNameEt = null;
    target.mAddressTv = null;
    target.mAddressEt = null;
    target.mContactsEt = null;
    target.mPhoneEt = null;
    target.mLandLineEt = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // these anonymous classes.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
