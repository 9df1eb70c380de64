/*
 * Requests one page of stock records from the API and hands the outcome to the view. A success
 * result is cast to StockRecordDataModel and passed to getStockRecord, and an error message goes
 * to showError.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class StockRecordPresenter extends BasePresenter<StockRecordView> {

    public StockRecordPresenter(StockRecordView view) {
        super(view);
    }

    public void getStockRecord (String token, int page, int pageSize) {
        addDisposable(apiServer.getStockRecord(token, page, pageSize), new BaseObserver(baseView, page) {
            @Override
            public void onSuccess(Object o) {
                StockRecordDataModel model = (StockRecordDataModel) o;
                baseView.getStockRecord(model);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
