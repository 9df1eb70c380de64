/*
 * Home screen presenter that makes three apiServer calls and passes each result to HomeView. Each
 * request is registered with addDisposable together with a BaseObserver. The observer's onSuccess
 * casts the untyped model to the response class that call expects and hands it to the matching
 * view method. onError always forwards the message to showError. If the model is of another class,
 * the cast throws inside onSuccess. receiveMessage also sends a JSON request body; the other two
 * send only the token.
 */
package com.solsatro.cn.mvp.home;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(HomeView baseView) {
        super(baseView);
    }

    //获取首页数据
    public void getHomeInfo(final String token) {

        addDisposable(apiServer.getHomeInfo(token), new BaseObserver(baseView, 0) {

            @Override
            public void onSuccess(Object model) {
                HomeDataModel homeDataModel = (HomeDataModel) model;
                baseView.getHomeInfo(homeDataModel);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    //获取首页消息列表
    public void getSystemMsg(String token) {

        addDisposable(apiServer.getSystemMsg(token), new BaseObserver(baseView, 0) {

            @Override
            public void onSuccess(Object model) {
                HomeMsgDataModel homeMsgModel = (HomeMsgDataModel) model;
                baseView.getSystemMsg(homeMsgModel);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    //提交消息列表
    public void receiveMessage(String token, List<String> ids) {

        // The shared mGson turns the id list into a JSON array, for example ["a","b"], which
        // becomes the request body.
        String strEntity = mGson.toJson(ids);
        MediaType textType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(textType, strEntity);
        addDisposable(apiServer.receiveMessage(token, body), new BaseObserver(baseView, 0) {

            @Override
            public void onSuccess(Object model) {
                BaseModel baseModel = (BaseModel) model;
                baseView.receiveMessage(baseModel);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
