/*
 * Sends the two logistics requests through apiServer and passes the results to LogisticsView. Each
 * call is registered with addDisposable. On success the result is cast to its response model and
 * the matching view method is called, and any error goes to showError.
 */
package com.solsatro.cn.mvp.home.logistics;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class LogisticsPresenter extends BasePresenter<LogisticsView> {
    public LogisticsPresenter(LogisticsView baseView) {
        super(baseView);
    }

    public void getLogisticsList(String token,int pageNum,int pageSize) {
        // The page number is also passed to BaseObserver, while the summary request passes 0.
        addDisposable(apiServer.getLogisticsList(token,pageNum,pageSize), new BaseObserver(baseView, pageNum) {
            @Override
            public void onSuccess(Object model) {
                // The cast needs apiServer.getLogisticsList to yield a LogisticsDataModel, or it
                // throws ClassCastException.
                LogisticsDataModel dataModel = (LogisticsDataModel) model;
                baseView.getLogisticsList(dataModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getNoAccountInfo(String token) {
        addDisposable(apiServer.getNoAccountInfo(token), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object model) {
                NoAccountDataModel dataModel = (NoAccountDataModel) model;
                baseView.getNoAccountInfo(dataModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
