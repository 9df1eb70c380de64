/*
 * Turns the SetPwdActivity requests into JSON API calls and returns the results through
 * SetPwdView. Each method puts its fields into the inherited mParams map and serialises it with
 * Gson into a JSON request body. It then subscribes through addDisposable with a BaseObserver.
 * Successful results are cast to the expected model, and errors go to showError.
 */
package com.solsatro.cn.mvp.login.setpwd;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.login.verifycode.VerifyCodeModel;
import com.solsatro.cn.pub.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetPwdPresenter extends BasePresenter<SetPwdView> {
    public SetPwdPresenter(SetPwdView view) {
        super(view);
    }

    /**
     * The body carries mobile, the caller's bizType and a fixed smsSignType of 2; the reply is
     * cast to VerifyCodeModel.
     */
    public void sendVerifyCode(String mobile, int bizType) {
        mParams.put("mobile", mobile);
        mParams.put("bizType", bizType);
        mParams.put("smsSignType",2);
        String json = mGson.toJson(mParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addDisposable(apiServer.sendVerifyCode(body), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                VerifyCodeModel verifyCodeModel = (VerifyCodeModel) o;
                baseView.sendVerifyCode(verifyCodeModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * The same password goes into both password and confirmPassword, so the server receives
     * matching values.
     */
    public void setNewPwd(String verifyCode, String mobile, String pwd) {
        mParams.put("mobile", mobile);
        mParams.put("password", pwd);
        mParams.put("confirmPassword", pwd);
        mParams.put("code", verifyCode);
        String json = mGson.toJson(mParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Constants.TOKEN is passed with the body, and the reply is cast to BaseModel before it
        // goes to the view.
        addDisposable(apiServer.setNewPwd(Constants.TOKEN,body), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                BaseModel baseModel = (BaseModel) o;
                baseView.setNewPwd(baseModel);
            }

            @Override
            public void onError(String msg) {
                // Failures reach the view only through showError; setNewPwd is not called, so the
                // screen stays open.
                baseView.showError(msg);
            }
        });
    }


}
