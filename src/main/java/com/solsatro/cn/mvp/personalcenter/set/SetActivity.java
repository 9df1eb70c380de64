/*
 * Settings screen that shows the bound phone number masked and offers a customer-service call, a
 * password change and logout. initData reads the phone from the app-wide
 * ContextApplication.mUserInfoModel. click dispatches taps by view id. Logout goes through
 * SetPresenter, whose success callback loginOut clears the local session, posts a LoginEvent and
 * returns to the login screen.
 */
package com.solsatro.cn.mvp.personalcenter.set;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.event.LoginEvent;
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.mvp.personalcenter.set.updatepwd.UpdatePwdActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.IntentUtils;
import com.solsatro.cn.utils.PhoneUtil;
import com.solsatro.cn.utils.PreferenceUtil;
import com.solsatro.cn.view.TopViewLayout;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity<SetPresenter> implements SetView {

    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.tv_phone)
    TextView mPhoneTv;

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        // If the user info or its info part is null, the phone text is left as the layout set it;
        // "未绑定" appears only when info exists but mobile is empty.
        if (ContextApplication.mUserInfoModel != null) {
            if (ContextApplication.mUserInfoModel.info != null) {
                if (!TextUtils.isEmpty(ContextApplication.mUserInfoModel.info.mobile)) {
                    mPhoneTv.setText(PhoneUtil.hidePhoneNo(ContextApplication.mUserInfoModel.info.mobile));
                } else {
                    mPhoneTv.setText("未绑定");
                }
            }
        }
    }

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter(this);
    }

    @OnClick({R.id.tv_call_phone, R.id.ll_bind_phone, R.id.tv_logout, R.id.ll_update_pwd})
    void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_call_phone://客服电话
                call(getResources().getString(R.string.service_phone));
                break;
            case R.id.tv_logout://退出登录
                // Sends the global Constants.TOKEN; the local session is cleared only later, when
                // the request succeeds and loginOut runs.
                mPresenter.loginOut(Constants.TOKEN);
                break;
            case R.id.ll_update_pwd://修改密码
                intent.setClass(mContext, UpdatePwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 拨打电话
     *
     * @param number
     */
    private void call(final String number) {
        // Confirmation dialog that shows the number and dials only if the user taps "拨打".
        new AlertDialog.Builder(mContext)
                .setTitle("是否拨打电话")
                .setMessage(number)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without the CALL_PHONE permission, this tap places no call; it only
                        // requests the permission with request code 1.
                        if (ContextCompat.checkSelfPermission(SetActivity.this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SetActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            // An empty number is skipped; surrounding spaces are trimmed before
                            // dialing.
                            if (!TextUtils.isEmpty(number))
                                IntentUtils.callPhone(number.trim(), mContext);

                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lset;
    }

    @Override
    public void loginOut(BaseModel model) {
        // A null model leaves the session untouched.
        if (model != null) {
            // Saves auto-login as false, drops the shared user info and empties the global token,
            // so later requests carry no session.
            PreferenceUtil.getInstance(mContext).saveBoolean(Constants.AUTO_LOGIN, false);
            ContextApplication.mUserInfoModel = null;
            Constants.TOKEN = "";
            // Subscribers learn of the logout through a LoginEvent with isLogin false, posted
            // before this screen is replaced.
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.isLogin = false;
            EventBus.getDefault().post(loginEvent);
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing here keeps the back button from returning to settings after logout.
            finish();
        }
    }
}
