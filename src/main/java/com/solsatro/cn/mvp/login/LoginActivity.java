/*
 * Lets a user sign in with phone number and password. Saved values fill the fields on start and
 * again on restart. A tap on login checks the input and passes it to LoginPresenter, whose result
 * comes back through mobileLogin. On success the token and user info are kept in memory and in
 * preferences, a LoginEvent is posted on the default EventBus, and the user goes either to
 * first-time password setup or to the main screen.
 */
package com.solsatro.cn.mvp.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.event.LoginEvent;
import com.solsatro.cn.mvp.login.firstsetpwd.FirstSetPwdActivity;
import com.solsatro.cn.mvp.login.setpwd.SetPwdActivity;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.PhoneUtil;
import com.solsatro.cn.utils.PreferenceUtil;
import com.solsatro.cn.utils.Util;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.et_phone_num)
    EditText mPhoneEt;
    @BindView(R.id.et_pwd)
    EditText mPwdEt;
    /**
     * Hold the values last read from preferences or from the input fields; mPhone is the value
     * saved after a successful login.
     */
    private String mPhone, mPassword;

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(getApplicationContext());
        mPhone = preferenceUtil.getString(Constants.LOGIN_ID, "");
        mPassword = preferenceUtil.getString(Constants.LOGIN_PASSWORD, "");
        // Empty saved values leave the fields untouched rather than clearing them.
        if (!TextUtils.isEmpty(mPhone)) mPhoneEt.setText(mPhone);
        if (!TextUtils.isEmpty(mPassword)) mPwdEt.setText(mPassword);

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_forget_pwd})
    void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back://返回
                Util.hideInputMethod(mPhoneEt, LoginActivity.this);
                finish();
                break;
            case R.id.tv_login://登录
                getTextForET();
                break;
            case R.id.tv_forget_pwd://忘记密码
                Util.hideInputMethod(mPhoneEt, LoginActivity.this);
                intent.setClass(LoginActivity.this, SetPwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure (empty phone, bad phone format, then empty
     * password), each with its own toast.
     */
    void getTextForET() {
        mPhone = mPhoneEt.getText().toString();
        mPassword = mPwdEt.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            AvToast.makeText(LoginActivity.this, "请输入手机号");
            return;
        }
        if (!PhoneUtil.isPhoneNo(mPhone)) {
            AvToast.makeText(LoginActivity.this, "手机号格式错误，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(mPassword)) {
            AvToast.makeText(LoginActivity.this, "请输入密码");
            return;
        }
        // Reached only when all checks pass, so the request is never sent with empty input.
        Util.hideInputMethod(mPhoneEt, LoginActivity.this);
        mPresenter.mobileLogin(mPhone, mPassword);
    }

    /**
     * 登录
     */
    @Override
    public void mobileLogin(LoginDataModel model) {
        // A null model or null data is ignored without feedback; request errors come through
        // showError instead.
        if (model != null && model.data != null) {
            Constants.TOKEN = model.data.accessToken;
            ContextApplication.mUserInfoModel = model.data;
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(getApplicationContext());
            preferenceUtil.saveString(Constants.LOGIN_ID, mPhone);
            // The stored password is overwritten with an empty string, so loadData leaves the
            // password field blank next time.
            preferenceUtil.saveString(Constants.LOGIN_PASSWORD, "");
            preferenceUtil.saveUserInfo(Constants.USER_INFO_MODEL, ContextApplication.mUserInfoModel);
            preferenceUtil.saveString(Constants.LOGIN_TOKEN, model.data.accessToken);
            preferenceUtil.saveBoolean(Constants.AUTO_LOGIN, true);

            /**
             * eventbus  发送登录成功的事件
             */
            LoginEvent event = new LoginEvent();
            event.isLogin = true;
            EventBus.getDefault().post(event);

            AvToast.makeText(LoginActivity.this, "登录成功");
            Intent intent = new Intent();
            /**
             * 0之前没设置过密码
             */
            if ("0".equals(model.data.need)) {
                intent.setClass(LoginActivity.this, FirstSetPwdActivity.class);
            } else {
                intent.setClass(LoginActivity.this, MainActivity.class);
            }
            startActivity(intent);
            // The login screen is finished so that back does not return to it.
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        AvToast.makeText(LoginActivity.this, msg);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the saved phone and password each time the activity returns from being stopped.
        loadData();
    }
}
