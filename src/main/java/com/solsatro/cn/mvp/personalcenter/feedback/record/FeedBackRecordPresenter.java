/*
 * Requests one page of feedback records from apiServer and passes the outcome to the view.
 * onSuccess casts the payload to FeedbackRecordDataModel and calls getFeedbackRecord. onError
 * calls showError, which the activity uses to roll back the page. addDisposable from BasePresenter
 * registers the call.
 */
package com.solsatro.cn.mvp.personalcenter.feedback.record;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class FeedBackRecordPresenter extends BasePresenter<FeedBackRecordView> {

    public FeedBackRecordPresenter(FeedBackRecordView baseView) {
        super(baseView);
    }

    public void getFeedbackRecord(String token, int pageIndex, int pageSize) {
        addDisposable(apiServer.getFeedbackRecord(token, pageIndex, pageSize), new BaseObserver(baseView, pageIndex) {
            @Override
            public void onSuccess(Object t) {
                FeedbackRecordDataModel model = (FeedbackRecordDataModel) t;
                baseView.getFeedbackRecord(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
