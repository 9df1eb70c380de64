/*
 * Sends the logout request with the given token and passes the server reply to the view's
 * loginOut, or the error text to showError, tracking the request through addDisposable from
 * BasePresenter.
 */
package com.solsatro.cn.mvp.personalcenter.set;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class SetPresenter extends BasePresenter<SetView> {

    public SetPresenter(SetView view) {
        super(view);
    }

    /**
     * 退出登录
     *
     * @param token
     */
    public void loginOut(String token) {
        addDisposable(apiServer.loginOut(token), new BaseObserver<BaseModel>(baseView, 0) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.loginOut(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
