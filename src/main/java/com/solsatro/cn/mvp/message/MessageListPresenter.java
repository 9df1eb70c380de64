/*
 * Issues the three message requests and routes each answer back to MessageListView: page loads,
 * deletes and marking as read. Every request goes through addDisposable with a BaseObserver. A
 * success casts the result and passes it on, while every failure goes to showError, so the view
 * cannot tell which request failed.
 */
package com.solsatro.cn.mvp.message;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageListPresenter extends BasePresenter<MessageListView> {
    public MessageListPresenter(MessageListView view) {
        super(view);
    }


    public void getMessageList(String token, int pageIndex, int pageSize) {
        // Unlike the other two requests, this one hands the page number to the observer.
        addDisposable(apiServer.getMessageList(token, pageIndex, pageSize), new BaseObserver(baseView, pageIndex) {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes the service call yields a MessageDataModel; any other type
                // would throw ClassCastException here.
                MessageDataModel baseModel = (MessageDataModel) o;
                baseView.getMessageList(baseModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void deleteMessage(String token, String id) {
        addDisposable(apiServer.deleteMessage(token, id), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                BaseModel baseModel = (BaseModel) o;
                baseView.deleteMessage(baseModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void receiveMessage(String token, List<String> ids) {
        // The ids are sent as a JSON array body, e.g. ["42"] for one message.
        String json = mGson.toJson(ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addDisposable(apiServer.receiveMessage(token, body), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                BaseModel baseModel = (BaseModel) o;
                baseView.receiveMessage(baseModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
