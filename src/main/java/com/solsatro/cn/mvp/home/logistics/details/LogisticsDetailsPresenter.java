/*
 * Loads one logistics detail record for LogisticsDetailsView. The request is registered through
 * addDisposable with a BaseObserver that casts a success result and hands it to the view, or
 * passes the error message to showError.
 */
package com.solsatro.cn.mvp.home.logistics.details;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class LogisticsDetailsPresenter extends BasePresenter<LogisticsDetailsView> {

    public LogisticsDetailsPresenter(LogisticsDetailsView view) {
        super(view);
    }

    /**
     * 获取结算详情
     *
     * @param token
     * @param id
     */
    public void getLogisticsDetails(String token, String id) {
        addDisposable(apiServer.getLogisticsDetails(token, id), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes this call yields a LogisticsDetailsDataModel.
                LogisticsDetailsDataModel model = (LogisticsDetailsDataModel) o;
                baseView.getLogisticsDetails(model);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }
}
