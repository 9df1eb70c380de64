/*
 * Lets a signed-in user change their password. The screen reads the phone number from the app-wide
 * user info, requests an SMS code for it, and submits the new password with that code. Taps go
 * through click: the code button runs checkPhone, and submit runs getTextForET's checks before
 * asking the presenter to update the password. The presenter answers through the UpdatePwdView
 * callbacks in a chain: a non-null updatePwd result starts mobileLogin with the stored phone and
 * new password. mobileLogin then saves the new token and user data, posts a LoginEvent and opens
 * MainActivity.
 */
package com.solsatro.cn.mvp.personalcenter.set.updatepwd;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.event.LoginEvent;
import com.solsatro.cn.mvp.login.LoginDataModel;
import com.solsatro.cn.mvp.login.verifycode.VerifyCodeModel;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.CountDownTimerUtils;
import com.solsatro.cn.utils.PhoneUtil;
import com.solsatro.cn.utils.PreferenceUtil;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.TopViewLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements UpdatePwdView {


    @BindView(R.id.topview)
    TopViewLayout mTopview;

    @BindView(R.id.tv_phone)
    TextView mPhoneTv;

    @BindView(R.id.et_pwd)
    EditText mPwdEt;//密码

    @BindView(R.id.et_pwd_sure)
    EditText mPwdSureEt;//确认密码

    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeEt;//验证码

    @BindView(R.id.tv_get_verify_code)
    TextView mGetVerifyCodeTv;//获取验证码

    @BindView(R.id.tv_tips)
    TextView mTipsTv;

    /**
     * Set by initData only when the user info holds a non-empty mobile; while it stays null, the
     * code button shows a toast instead of sending a request.
     */
    private String mPhone;
    /**
     * Captured from the edit texts by getTextForET; updatePwd reuses mPassword to log in again
     * with the new password.
     */
    private String mPassword, mPasswordSure, mVerifyCode;
    /**
     * Passed unchanged as bizType with every verify-code request from this screen.
     */
    private int mBizType = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @OnClick({R.id.tv_get_verify_code, R.id.tv_submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify_code://获取短信验证码
                // Hides any earlier sent-to tip, so it reappears only when sendVerifyCode gets a
                // response.
                mTipsTv.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mPhone)) {
                    AvToast.makeText(UpdatePwdActivity.this, "未查询到手机号");
                } else {
                    checkPhone();
                }
                break;
            case R.id.tv_submit://提交
                getTextForET();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null) {
            if (!TextUtils.isEmpty(ContextApplication.mUserInfoModel.info.mobile)) {
                mPhoneTv.setText("您的登录账号是" + PhoneUtil.hidePhoneNo(ContextApplication.mUserInfoModel.info.mobile) + "的手机");
                mPhone = ContextApplication.mUserInfoModel.info.mobile;
            }
        }
        mPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks the length only when the field loses focus, and only shows a toast;
                // getTextForET repeats the same check on submit.
                if (!hasFocus) {
                    mPassword = mPwdEt.getText().toString();
                    if (mPassword.length() < 6 || mPassword.length() > 18) {
                        AvToast.makeText(UpdatePwdActivity.this, "密码长度不对,应为6~18位");
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter(this);
    }

    void getTextForET() {
        mPassword = mPwdEt.getText().toString();
        mPasswordSure = mPwdSureEt.getText().toString();
        mVerifyCode = mVerifyCodeEt.getText().toString();
        // Checks run in order and stop at the first failure. For example, a 5-character password
        // shows the length message and never reaches the match check, while 6 and 18 characters
        // both pass.
        if (TextUtils.isEmpty(mPassword)) {
            AvToast.makeText(this, "请输入密码");
            return;
        }
        if (mPassword.length() < 6 || mPassword.length() > 18) {
            AvToast.makeText(this, "密码长度不对,应为6~18位");
            return;
        }
        if (TextUtils.isEmpty(mPasswordSure)) {
            AvToast.makeText(UpdatePwdActivity.this, "请输入确认密码");
            return;
        }
        if (!mPassword.equals(mPasswordSure)) {
            AvToast.makeText(UpdatePwdActivity.this, "两次密码输入不一致，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(mVerifyCode)) {
            AvToast.makeText(UpdatePwdActivity.this, "请输入验证码");
            return;
        }
        Util.hideInputMethod(mPwdEt, this);
        // The confirm value equals mPassword here because of the check above; Constants.TOKEN is
        // the current global token.
        mPresenter.updatePwd(Constants.TOKEN, mPassword, mPasswordSure,mVerifyCode);
    }

    /**
     * 检查手机号
     */
    private void checkPhone() {
        Util.hideInputMethod(mVerifyCodeEt, UpdatePwdActivity.this);
        mPresenter.sendVerifyCode(mPhone, mBizType);
        // The countdown starts as soon as the request is sent, not on success: 60000 ms in total,
        // ticking every 1000 ms on the code button.
        new CountDownTimerUtils(this, mGetVerifyCodeTv, 60000L, 1000L).start();
    }

    @Override
    public void sendVerifyCode(VerifyCodeModel response) {
        if (response != null) {
            // Shows the full phone number, unlike the masked form that initData displays.
            String tips = "验证码已发送至手机号<font color=\"#FF6E5E\">" + mPhone + "</font>，请注意查收！";
            mTipsTv.setText(Html.fromHtml(tips));
            mTipsTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updatePwd(BaseModel response) {
        if (response != null){
            // Any non-null response counts as success and starts a fresh login, which replaces the
            // token.
            mPresenter.mobileLogin(mPhone,mPassword);
        }
    }

    @Override
    public void mobileLogin(LoginDataModel response) {
        if (response != null && response.data != null) {
            // The shared token and user info are updated first, so later requests and screens use
            // the new session.
            Constants.TOKEN = response.data.accessToken;
            ContextApplication.mUserInfoModel = response.data;
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(getApplicationContext());
            preferenceUtil.saveString(Constants.LOGIN_ID, mPhone);
            // Saves the phone as the login id with an empty stored password, followed by the user
            // model, the token and the auto-login flag.
            preferenceUtil.saveString(Constants.LOGIN_PASSWORD, "");
            preferenceUtil.saveUserInfo(Constants.USER_INFO_MODEL, ContextApplication.mUserInfoModel);
            preferenceUtil.saveString(Constants.LOGIN_TOKEN, response.data.accessToken);
            preferenceUtil.saveBoolean(Constants.AUTO_LOGIN, true);
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.isLogin = true;
            // Tells EventBus subscribers that the user is logged in.
            EventBus.getDefault().post(loginEvent);

            AvToast.makeText(UpdatePwdActivity.this, "修改成功，请牢记新密码！");
            Intent it = new Intent(this, MainActivity.class);
            // Opens MainActivity with extra position 3, then finishes this screen so Back does not
            // return to it.
            it.putExtra("position", 3);
            startActivity(it);
            finish();
        }
    }
}
