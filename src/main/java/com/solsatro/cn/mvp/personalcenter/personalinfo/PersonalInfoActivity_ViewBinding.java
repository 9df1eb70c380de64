/*
 * Butter Knife binding for PersonalInfoActivity. The constructor looks up fourteen views by id and
 * assigns them to the activity's fields. It also attaches a click listener on tv_edit that
 * forwards to the activity's click method. unbind reverses all of this: it nulls the fields,
 * removes the listener and allows only one call.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type. The quoted field name appears in that message.
        target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
        target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mAreaTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
        target.mContactsTv = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'mContactsTv'", TextView.class);
        target.mWeChatNumTv = Utils.findRequiredViewAsType(source, R.id.tv_wechat_num, "field 'mWeChatNumTv'", TextView.class);
        target.mLandLineTv = Utils.findRequiredViewAsType(source, R.id.tv_land_line, "field 'mLandLineTv'", TextView.class);
        target.mAddWeChatPicTv = Utils.findRequiredViewAsType(source, R.id.tv_add_wechat_pic, "field 'mAddWeChatPicTv'", TextView.class);
        target.mWeChatIv = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mWeChatIv'", ImageView.class);
        target.mAddAliPayPicTv = Utils.findRequiredViewAsType(source, R.id.tv_add_alipay_pic, "field 'mAddAliPayPicTv'", TextView.class);
        target.mAliPayIv = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mAliPayIv'", ImageView.class);
        target.mBankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mBankNumTv'", TextView.class);
        target.mBankTv = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mBankTv'", TextView.class);
        target.mAccountNameTv = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mAccountNameTv'", TextView.class);

        View view;
        // The edit view is required like the fields, and it is kept in editView so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'click'");
        this.editView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so fast
        // double taps do not open the edit screen twice.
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
        PersonalInfoActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopview = null;
        target.mNameTv = null;
        target.mAreaTv = null;
        target.mAddressTv = null;
        target.mContactsTv = null;
        target.mWeChatNumTv = null;
        target.mLandLineTv = null;
        target.mAddWeChatPicTv = null;
        target.mWeChatIv = null;
        target.mAddAliPayPicTv = null;
        target.mAliPayIv = null;
        target.mBankNumTv = null;
        target.mBankTv = null;
        target.mAccountNameTv = null;

        // Removing the listener drops its reference to the activity, so the view no longer holds
        // the activity once unbound.
        this.editView.setOnClickListener(null);
        this.editView = null;
    }
    /**
     * Set in the constructor and cleared in unbind.
     */
    private View editView;
}
