/*
 * Fetches one page of stock ledger entries through apiServer and passes the result to the view. On
 * success the model goes to getStockDetailed, and on failure the message goes to showError. The
 * request goes through addDisposable together with its observer.
 */
package com.solsatro.cn.mvp.home.stock.detailed;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class StockDetailedPresenter extends BasePresenter<StockDetailedView> {

    public StockDetailedPresenter(StockDetailedView view) {
        super(view);
    }

    public void getStockDetailed(String token, final int page_index, int page_size) {
        addDisposable(apiServer.getStockDetailed(token,page_index,page_size), new BaseObserver<StockDetailedDataModel>(baseView, page_index) {
            @Override
            public void onSuccess(StockDetailedDataModel model) {
                baseView.getStockDetailed(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
