/*
 * Sends the mobile login request and reports the parsed LoginDataModel, or the error message, to a
 * LoginView.
 */
package com.solsatro.cn.mvp.login;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * 移动端，登录
     */
    public void mobileLogin(String phone, String pwd) {
        // Clears the shared parameter map so only mobile and password go into the JSON body, e.g.
        // {"mobile":...,"password":...}.
        mParams.clear();
        mParams.put("mobile", phone);
        mParams.put("password", pwd);
        String json = mGson.toJson(mParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        addDisposable(apiServer.mobileLogin(requestBody), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // The response is cast without a check, so it must be a LoginDataModel.
                LoginDataModel model = (LoginDataModel) o;
                baseView.mobileLogin(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
