/*
 * Sends the three network requests behind the change-password screen and passes each result to the
 * UpdatePwdView callback of the same name. Each method clears the shared mParams map, fills it,
 * and serializes it with Gson into a JSON request body. It then subscribes through addDisposable
 * with a BaseObserver that casts the success result to the expected model. Errors from any request
 * go to showError. Because mParams is shared, its contents belong to one request only between that
 * request's clear and toJson.
 */
package com.solsatro.cn.mvp.personalcenter.set.updatepwd;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.login.LoginDataModel;
import com.solsatro.cn.mvp.login.verifycode.VerifyCodeModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdView> {

    public UpdatePwdPresenter(UpdatePwdView baseView) {
        super(baseView);
    }

    /**
     * 验证码
     *
     * @param phone
     * @param bizType
     */
    public void sendVerifyCode(String phone, int bizType) {
        // Clearing first keeps keys from an earlier request, such as password, out of this body.
        mParams.clear();
        mParams.put("mobile", phone);
        mParams.put("bizType", bizType);
        // A fixed value sent with every code request made from here.
        mParams.put("smsSignType", 2);
        String params = mGson.toJson(mParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        addDisposable(apiServer.sendVerifyCode(requestBody), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object response) {
                VerifyCodeModel responseData = (VerifyCodeModel) response;
                baseView.sendVerifyCode(responseData);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 修改密码
     *
     * @param accessToken
     * @param password
     * @param confirmPassword
     * @param code
     */
    public void updatePwd(String accessToken, String password, String confirmPassword, String code) {
        mParams.clear();
        mParams.put("password", password);
        mParams.put("confirmPassword", confirmPassword);
        mParams.put("code", code);
        String params = mGson.toJson(mParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        // Only this request carries the access token, passed as a separate argument rather than in
        // the JSON body.
        addDisposable(apiServer.updatePwd(accessToken, requestBody), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object response) {
                BaseModel responseData = (BaseModel) response;
                baseView.updatePwd(responseData);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 登录
     * @param mobile
     * @param password
     */
    public void mobileLogin(String mobile, String password) {
        mParams.clear();
        mParams.put("mobile", mobile);
        mParams.put("password", password);

        String params = mGson.toJson(mParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        // Logs in again with the phone and new password; the activity calls this only after
        // updatePwd returns a non-null response.
        addDisposable(apiServer.mobileLogin(requestBody), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                LoginDataModel responseData = (LoginDataModel) o;
                baseView.mobileLogin(responseData);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
