/*
 * Fetches one message through apiServer. addDisposable tracks the subscription in BasePresenter. A
 * successful result is passed to the view's getMessageDetails, and a failure message is passed to
 * showError.
 */
package com.solsatro.cn.mvp.message.details;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class MessageDetailsPresenter extends BasePresenter<MessageDetailsView> {

    public MessageDetailsPresenter(MessageDetailsView baseView) {
        super(baseView);
    }

    public void getMessageDetails(String token,String id){
        // The observer reports back through baseView, so the view must still be attached when the
        // response arrives.
        addDisposable(apiServer.getMessageDetails(token,id), new BaseObserver<MessageDetailsDataModel>(baseView, 0) {
            @Override
            public void onSuccess(MessageDetailsDataModel model) {
                baseView.getMessageDetails(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
