/*
 * Lets a user who already has a phone number on their profile set a password after confirming an
 * SMS code. It reuses the presenter and view contract from the personal-centre update-password
 * package. Tapping the get-code button asks the presenter to send a code to the stored number, and
 * the presenter's callback shows a tip. Submitting checks the inputs and asks the presenter to
 * update the password. When that succeeds, the screen logs in again with the same phone and the
 * new password. The login result is stored in app-wide state and preferences, announced on
 * EventBus, and then MainActivity opens.
 */
package com.solsatro.cn.mvp.login.firstsetpwd;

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
import com.solsatro.cn.mvp.personalcenter.set.updatepwd.UpdatePwdPresenter;
import com.solsatro.cn.mvp.personalcenter.set.updatepwd.UpdatePwdView;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.CountDownTimerUtils;
import com.solsatro.cn.utils.PreferenceUtil;
import com.solsatro.cn.utils.Util;

import org.greenrobot.eventbus.EventBus;

public class FirstSetPwdActivity extends BaseActivity<UpdatePwdPresenter> implements UpdatePwdView {
    @BindView(R.id.et_pwd)
    EditText mPwdEt;
    @BindView(R.id.et_pwd_sure)
    EditText mPwdSureEt;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeEt;
    @BindView(R.id.tv_get_verify_code)
    TextView mGetVerifyCodeTv;
    @BindView(R.id.tv_tips)
    TextView mTipsTv;
    TextView mPhoneTv;
    /**
     * Set only in initData, from the app-wide user info; it stays null when there is no profile or
     * mobile, and the get-code branch of click checks for that.
     */
    private String mPhone;
    private String mVerifyCode;
    private String mPassword;
    private String mPasswordSure;
    /**
     * Sent unchanged as the bizType of every code request made from this screen.
     */
    private int mBizType = 4;

    @Override
    public void initData() {
        // Each link of the chain is null-checked, so a missing profile leaves mPhone unset instead
        // of throwing.
        if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null
                && !TextUtils.isEmpty(ContextApplication.mUserInfoModel.info.mobile)) {
            mPhone = ContextApplication.mUserInfoModel.info.mobile;
        }
        mPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() { // 失去焦点就验证

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Runs when focus leaves the password field and only shows a warning; for example,
                // 5 characters toasts and 6 or 18 pass. Submitting repeats the same check in
                // getTextForET.
                if (!hasFocus) {
                    mPassword = mPwdEt.getText().toString();
                    if (mPassword.length() < 6 || mPassword.length() > 18) {
                        AvToast.makeText(FirstSetPwdActivity.this, "密码长度不对,应为6~18位");
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_set_pwd;
    }

    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter(this);
    }

    /**
     * Called through the debounced listeners set up in FirstSetPwdActivity_ViewBinding, and the
     * clicked view's id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_get_verify_code, R.id.tv_submit})
    void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                Util.hideInputMethod(mPwdEt, FirstSetPwdActivity.this);
                finish();
                break;
            case R.id.tv_get_verify_code:  //发送验证码
                // The earlier "code sent" tip is hidden first, so it only reappears once
                // sendVerifyCode reports success for this request.
                mTipsTv.setVisibility(View.GONE);
                // With no stored number, no request is made and no countdown starts.
                if (!TextUtils.isEmpty(mPhone)) {
                    checkPhone();
                } else {
                    AvToast.makeText(FirstSetPwdActivity.this, "未查询到手机号");
                }
                break;

            case R.id.tv_submit: // 提交
                getTextForET();
                break;
            default:
                break;
        }
    }

    /**
     * Checks are made in order: password present, length 6 to 18 inclusive, confirmation present,
     * confirmation equal, code present. The first failure shows a toast and returns, so nothing is
     * sent. For example, "abc12" fails at the length check before the confirmation is read.
     */
    void getTextForET() {
        mPassword = mPwdEt.getText().toString();
        mPasswordSure = mPwdSureEt.getText().toString();
        mVerifyCode = mVerifyCodeEt.getText().toString();

        if (TextUtils.isEmpty(mPassword)) {
            AvToast.makeText(FirstSetPwdActivity.this, "请输入密码");
            return;
        } else {
            if (mPassword.length() < 6 || mPassword.length() > 18) {
                AvToast.makeText(FirstSetPwdActivity.this, "密码长度不对,应为6~18位");
                return;
            }
        }

        if (TextUtils.isEmpty(mPasswordSure)) {
            AvToast.makeText(FirstSetPwdActivity.this, "请输入确认密码");
            return;
        } else {
            if (!mPassword.equals(mPasswordSure)) {
                AvToast.makeText(FirstSetPwdActivity.this, "两次密码输入不一致，请重新输入");
                return;
            }
        }

        if (TextUtils.isEmpty(mVerifyCode)) {
            AvToast.makeText(FirstSetPwdActivity.this, "请输入验证码");
            return;
        }

        Util.hideInputMethod(mPwdEt, FirstSetPwdActivity.this);
        // The current session token goes with the request, and the reply comes back through
        // updatePwd.
        mPresenter.updatePwd(Constants.TOKEN, mPassword,mPasswordSure,mVerifyCode);
    }

    /**
     * The countdown starts right after the request is issued, without waiting for the reply. It
     * runs for 60000 ms in 1000 ms ticks on the get-code button.
     */
    private void checkPhone() {
        Util.hideInputMethod(mVerifyCodeEt, FirstSetPwdActivity.this);
        mPresenter.sendVerifyCode(mPhone, mBizType);
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(this, mGetVerifyCodeTv, 60000L, 1000L);
        countDownTimerUtils.start();
    }

    @Override
    public void sendVerifyCode(VerifyCodeModel verifyCodeModel) {
        if (verifyCodeModel != null) {
            // The tip is built as HTML so the phone number renders in the given colour through
            // Html.fromHtml.
            String tipsText = "验证码已发送至手机号<font color=\"#FF6E5E\">" + mPhone + "</font>，请注意查收！";
            mTipsTv.setText(Html.fromHtml(tipsText));
            mTipsTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updatePwd(BaseModel baseModel) {
        if (baseModel != null) {
            // Logs in with the password captured during submit, so the fresh token matches the new
            // credentials.
            mPresenter.mobileLogin(mPhone,mPassword);
        }
    }

    @Override
    public void mobileLogin(LoginDataModel loginDataModel) {
        if (loginDataModel != null && loginDataModel.data != null) {
            // The token and user info are set globally before being persisted, so later code that
            // reads Constants.TOKEN sees the new session.
            Constants.TOKEN = loginDataModel.data.accessToken;
            ContextApplication.mUserInfoModel = loginDataModel.data;
            PreferenceUtil sharePre = PreferenceUtil.getInstance(getApplicationContext());
            sharePre.saveString(Constants.LOGIN_ID, mPhone);//保存输入的登录名
            // Only the login id, user info, token and auto-login flag are kept; the saved password
            // is overwritten with an empty string.
            sharePre.saveString(Constants.LOGIN_PASSWORD, "");
            sharePre.saveUserInfo(Constants.USER_INFO_MODEL, ContextApplication.mUserInfoModel);
            sharePre.saveString(Constants.LOGIN_TOKEN, loginDataModel.data.accessToken);
            sharePre.saveBoolean(Constants.AUTO_LOGIN, true);
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.isLogin = true;
            // Posted on the default EventBus with isLogin true for any subscriber to react to the
            // new login.
            EventBus.getDefault().post(loginEvent);

            AvToast.makeText(FirstSetPwdActivity.this, "修改成功，请牢记新密码！");
                Intent intent = new Intent();
                intent.setClass(FirstSetPwdActivity.this,MainActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack once MainActivity starts.
                finish();
        }
    }
}
