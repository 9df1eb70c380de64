/*
 * Wraps three API calls: version check, area data and unread count. Each call uses a BaseObserver
 * that casts the response to its model type and passes it to the matching MainView method, or
 * passes the error text to showError. addDisposable ties every request to this presenter, so
 * detachView cancels them.
 */
package com.solsatro.cn.mvp.main;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

/**
 * 主页面的版本检测、省市区数据和未读消息数
 */
class MainPresenter extends BasePresenter<MainView> {
    /**
     * 安卓端
     */
    private static final int CLIENT_TYPE = 1;

    public MainPresenter(MainView baseView) {
        super(baseView);
    }

    //版本检测
    public void checkVersion() {
        // The raw BaseObserver type hands onSuccess an Object, so each callback casts it to the
        // model it expects.
        addDisposable(apiServer.checkVersion(CLIENT_TYPE), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object model) {
                baseView.checkVersion((VersionDataModel) model);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    //省市区三级数据
    public void getAreaData() {
        addDisposable(apiServer.getAreaData("3"), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object model) {
                baseView.getAreaData((AreaDataModel) model);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    //未读消息数
    public void getUnReadMsgNum(String token) {
        addDisposable(apiServer.getUnReadMsgNum(token), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object model) {
                baseView.getUnReadMsgNum((UnReadMsgNumModel) model);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
