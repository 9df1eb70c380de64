/*
 * Fetches one page of balance records through the API service and hands the result to the view.
 * The request is registered with addDisposable. On success the result is cast to
 * BalanceRecordDataModel and passed to getBalanceRecordList. On failure the message goes to
 * showError.
 */
package com.solsatro.cn.mvp.home.logistics.record;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class BalanceRecordPresenter extends BasePresenter<BalanceRecordView> {

    public BalanceRecordPresenter(BalanceRecordView baseView) {
        super(baseView);
    }

    public void getBalanceRecordList(String token, int pageNum, int pageSize){

        addDisposable(apiServer.getBalanceRecordList(token , pageNum , pageSize) , new BaseObserver(baseView, pageNum){

            @Override
            public void onSuccess(Object data) {
                BalanceRecordDataModel model = (BalanceRecordDataModel) data;
                baseView.getBalanceRecordList(model);
            }

            @Override
            public void onError(String errMsg) {
                baseView.showError(errMsg);
            }
        });
    }
}
