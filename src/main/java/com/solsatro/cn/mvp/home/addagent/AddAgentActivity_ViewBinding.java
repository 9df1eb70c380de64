/*
 * Connects AddAgentActivity to its layout. It looks up each required view by id inside the given
 * root, casts it and stores it in the activity's fields. It attaches DebouncingOnClickListener
 * handlers to the type, address and submit views, and all three call target.click. It keeps those
 * three views so unbind can remove their listeners. unbind clears every field it set and may run
 * only once.
 */
package com.solsatro.cn.mvp.home.addagent;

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

public class AddAgentActivity_ViewBinding implements Unbinder {
    private AddAgentActivity target;

    private View tvTypeView;
    private View tvAddressView;
    private View tvSubmitView;

    @UiThread
    public AddAgentActivity_ViewBinding(AddAgentActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAgentActivity_ViewBinding(final AddAgentActivity target, View source) {
        this.target = target;

        View view;
        target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
        // tv_type is both a field and a click source, so it is looked up once, cast into mTypeTv
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTypeTv' and method 'click'");
        target.mTypeTv = Utils.castView(view, R.id.tv_type, "field 'mTypeTv'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'mAddressTv' and method 'click'");
        target.mAddressTv = Utils.castView(view, R.id.tv_address, "field 'mAddressTv'", TextView.class);
        tvAddressView = view;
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
        // tv_submit is kept only to hold its click listener; the activity has no field for it.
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
        AddAgentActivity target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopview = null;
        target.mNameEt = null;
        target.mTypeTv = null;
        target.mAddressTv = null;
        target.mAddressEt = null;
        target.mContactsEt = null;
        target.mPhoneEt = null;
        target.mLandLineEt = null;

        // Each listener captures target, so removing it stops the views from holding on to the
        // activity.
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
