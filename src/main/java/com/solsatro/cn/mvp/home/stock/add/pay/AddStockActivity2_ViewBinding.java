/*
 * Connects an AddStockActivity2 to the views of its layout and later disconnects it. A constructor
 * looks up each required view by id inside a source view, which defaults to the window's decor
 * view. It stores each view in the matching field of the target and routes debounced taps on the
 * submit view to target.click. unbind() is meant to be called once afterwards: it nulls every
 * bound field and removes the submit listener, and a second call throws IllegalStateException.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.MyListView;
import com.solsatro.cn.view.TopViewLayout;

public class AddStockActivity2_ViewBinding implements Unbinder {
    private AddStockActivity2 target;

    private View submitTvView;

    @UiThread
    public AddStockActivity2_ViewBinding(AddStockActivity2 target) {
        // The one-argument form searches the whole window, so the activity's content view must
        // already be set when this runs; otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddStockActivity2_ViewBinding(final AddStockActivity2 target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call fails if the id is not under source or the view is not
        // of the given class. The quoted text names the field in that error message.
        target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
        target.mOnlineLW = Utils.findRequiredViewAsType(source, R.id.list_online, "field 'mOnlineLW'", MyListView.class);
        target.mUnderlineLW = Utils.findRequiredViewAsType(source, R.id.list_underline, "field 'mUnderlineLW'", MyListView.class);
        target.mOnlinePayLl = Utils.findRequiredViewAsType(source, R.id.ll_online_pay, "field 'mOnlinePayLl'", LinearLayout.class);
        target.mUnderlinePayLl = Utils.findRequiredViewAsType(source, R.id.ll_underline_pay, "field 'mUnderlinePayLl'", LinearLayout.class);
        target.mSelectPayTv = Utils.findRequiredViewAsType(source, R.id.tv_select_pay, "field 'mSelectPayTv'", TextView.class);
        target.mBankLl = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mBankLl'", LinearLayout.class);
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
        target.mBankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mBankNumTv'", TextView.class);
        target.mBankTv = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mBankTv'", TextView.class);
        target.mAccountNameTv = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mAccountNameTv'", TextView.class);
        target.mWechatCodeLl = Utils.findRequiredViewAsType(source, R.id.ll_wechat_code, "field 'mWechatCodeLl'", LinearLayout.class);
        target.mWechatCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_wechat_code, "field 'mWechatCodeTv'", TextView.class);
        target.mMoneyTv2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'mMoneyTv2'", TextView.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mNoDataTv'", TextView.class);
        // The submit view is also kept in submitTvView so unbind() can detach its listener after
        // the fields are cleared.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv' and method 'click'");
        target.mSubmitTv = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTv'", TextView.class);
        submitTvView = view;
        // The debouncing listener filters rapid repeat taps, so a quick double tap on submit does
        // not call click twice.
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
        // Reading and then clearing this.target makes unbind one-shot: the null check turns a
        // second call into an exception instead of a silent no-op.
        AddStockActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopview = null;
        target.mOnlineLW = null;
        target.mUnderlineLW = null;
        target.mOnlinePayLl = null;
        target.mUnderlinePayLl = null;
        target.mSelectPayTv = null;
        target.mBankLl = null;
        target.mMoneyTv = null;
        target.mBankNumTv = null;
        target.mBankTv = null;
        target.mAccountNameTv = null;
        target.mWechatCodeLl = null;
        target.mWechatCodeTv = null;
        target.mMoneyTv2 = null;
        target.mNoDataTv = null;
        target.mSubmitTv = null;

        // Removing the listener drops the anonymous class that captured target, so the submit view
        // no longer refers to the activity after unbinding.
        submitTvView.setOnClickListener(null);
        submitTvView = null;
    }
}
