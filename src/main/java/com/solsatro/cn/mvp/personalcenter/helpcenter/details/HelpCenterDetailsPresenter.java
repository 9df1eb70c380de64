/*
 * Fetches one article by token and id and passes the result to the view. It hands the request and
 * its observer to addDisposable from BasePresenter. Errors reach the view as showError with the
 * message.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter.details;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class HelpCenterDetailsPresenter extends BasePresenter<HelpCenterDetailsView> {

    public HelpCenterDetailsPresenter(HelpCenterDetailsView baseView) {
        super(baseView);
    }

    public void getHelpCenterDetails(String token,String id) {
        addDisposable(apiServer.getHelpCenterDetails(token,id), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object data) {
                // Assumes the response body is a HelpCenterDetailsDataModel. Any other type throws
                // ClassCastException here.
                HelpCenterDetailsDataModel dataModel = (HelpCenterDetailsDataModel) data;
                baseView.getHelpCenterDetails(dataModel);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }
}
