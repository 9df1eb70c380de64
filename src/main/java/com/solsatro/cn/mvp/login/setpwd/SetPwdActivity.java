/*
 * Resets a forgotten password for the phone number the user types. The get-code button checks the
 * number and asks SetPwdPresenter to send an SMS code, and a countdown runs on the button. Submit
 * checks the phone, the code and both password fields, then asks the presenter to set the new
 * password. On success the local session is cleared, the phone is remembered as the login id, and
 * LoginActivity replaces this screen. Results arrive through the SetPwdView callbacks in the order
 * they were requested.
 */
package com.solsatro.cn.mvp.login.setpwd;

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
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.mvp.login.verifycode.VerifyCodeModel;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.CountDownTimerUtils;
import com.solsatro.cn.utils.PhoneUtil;
import com.solsatro.cn.utils.PreferenceUtil;
import com.solsatro.cn.utils.Util;

public class SetPwdActivity extends BaseActivity<SetPwdPresenter> implements SetPwdView {
    @BindView(R.id.et_phone_num)
    EditText mPhoneEt;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeEt;
    @BindView(R.id.tv_get_verify_code)
    TextView mGetVerifyCodeTv;
    @BindView(R.id.tv_tips)
    TextView mTipsTv;
    @BindView(R.id.et_pwd)
    EditText mPwdEt;
    @BindView(R.id.et_pwd_sure)
    EditText mPwdSureEt;
    /**
     * Re-read from the phone field on every code request and every submit, so it holds the last
     * value read; the "code sent" tip shows that value.
     */
    private String mPhone;
    private String mVerifyCode;
    private String mPassword;
    private String mPasswordSure;
    /**
     * Sent as the bizType of each code request from this screen.
     */
    private int mBizType = 3;

    @Override
    public void initData() {
        mPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() { // 失去焦点就验证

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // A warning only, given when the password field loses focus; getTextForET enforces
                // the same 6 to 18 range on submit.
                if (!hasFocus) {
                    mPassword = mPwdEt.getText().toString();
                    if (mPassword.length() < 6 || mPassword.length() > 18) {
                        AvToast.makeText(SetPwdActivity.this, "密码长度不对,应为6~18位");
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected SetPwdPresenter createPresenter() {
        return new SetPwdPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_get_verify_code, R.id.tv_submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Util.hideInputMethod(mPwdEt, SetPwdActivity.this);
                finish();
                break;
            case R.id.tv_get_verify_code:  //发送验证码
                // Hides any earlier tip before a new request; sendVerifyCode shows it again on
                // success.
                mTipsTv.setVisibility(View.GONE);
                checkPhone();
                break;

            case R.id.tv_submit: // 提交
                getTextForET();
                break;
            default:
                break;
        }
    }

    /**
     * An empty number or one that PhoneUtil.isPhoneNo rejects stops here with a toast, so no
     * request is sent and no countdown starts.
     */
    private void checkPhone() {
        mPhone = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            AvToast.makeText(SetPwdActivity.this, "请输入手机号");
            return;
        } else {
            if (!PhoneUtil.isPhoneNo(mPhone)) {
                AvToast.makeText(SetPwdActivity.this, "手机号格式错误，请重新输入");
                return;
            }
        }

        Util.hideInputMethod(mPhoneEt, SetPwdActivity.this);
        mPresenter.sendVerifyCode(mPhone, mBizType);
        // The 60000 ms countdown, ticking every 1000 ms, starts as soon as the request is issued
        // and does not wait for the reply.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(this, mGetVerifyCodeTv, 60000L, 1000L);
        countDownTimerUtils.start();
    }

    /**
     * Fields are checked in this order: phone present and well-formed, code present, password
     * present and 6 to 18 long, confirmation present and equal. The first failure toasts and
     * returns. For example, a valid phone with an empty code stops at the code check, before
     * either password is read.
     */
    void getTextForET() {
        mPhone = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            AvToast.makeText(SetPwdActivity.this, "请输入手机号");
            return;
        } else {
            if (!PhoneUtil.isPhoneNo(mPhone)) {
                AvToast.makeText(SetPwdActivity.this, "手机号格式错误，请重新输入");
                return;
            }
        }

        mVerifyCode = mVerifyCodeEt.getText().toString();
        if (TextUtils.isEmpty(mVerifyCode)) {
            AvToast.makeText(SetPwdActivity.this, "请输入验证码");
            return;
        }

        mPassword = mPwdEt.getText().toString();
        mPasswordSure = mPwdSureEt.getText().toString();

        if (TextUtils.isEmpty(mPassword)) {
            AvToast.makeText(SetPwdActivity.this, "请输入密码");
            return;
        } else {
            if (mPassword.length() < 6 || mPassword.length() > 18) {
                AvToast.makeText(SetPwdActivity.this, "密码长度不对,应为6~18位");
                return;
            }
        }

        if (TextUtils.isEmpty(mPasswordSure)) {
            AvToast.makeText(SetPwdActivity.this, "请输入确认密码");
            return;
        } else {
            if (!mPassword.equals(mPasswordSure)) {
                AvToast.makeText(SetPwdActivity.this, "两次密码输入不一致，请重新输入");
                return;
            }
        }

        Util.hideInputMethod(mPwdEt, SetPwdActivity.this);
        // Only one password is passed, because the presenter sends it as both the password and the
        // confirmation after this method has checked that they match.
        mPresenter.setNewPwd(mVerifyCode, mPhone, mPassword);
    }

    @Override
    public void sendVerifyCode(VerifyCodeModel verifyCodeModel) {
        if (verifyCodeModel != null) {
            String tipsText = "验证码已发送至手机号<font color=\"#FF6E5E\">" + mPhone + "</font>，请注意查收！";
            mTipsTv.setText(Html.fromHtml(tipsText));
            mTipsTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setNewPwd(BaseModel baseModel) {
        if (baseModel != null) {
            // Clears the in-memory token and user so nothing from the old session stays in use
            // after the reset.
            Constants.TOKEN = "";
            ContextApplication.mUserInfoModel = null;
            PreferenceUtil sharePre = PreferenceUtil.getInstance(getApplicationContext());
            sharePre.saveString(Constants.LOGIN_ID, mPhone);//保存输入的登录名
            // Keeps the phone as the login id but stores an empty password, and sets the
            // auto-login flag to true.
            sharePre.saveString(Constants.LOGIN_PASSWORD, "");
            sharePre.saveBoolean(Constants.AUTO_LOGIN, true);

            // Finishing after starting LoginActivity means Back does not return to this screen.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
