/*
 * Requests stock for a token and hands the outcome to the StockView: success casts the response to
 * StockDataModel and calls getStock, and failure passes the message to showError.
 */
package com.solsatro.cn.mvp.home.stock;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class StockPresenter extends BasePresenter<StockView> {
    public StockPresenter(StockView baseView) {
        super(baseView);
    }

    public void getStock(String token){
        addDisposable(apiServer.getStock(token), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // The cast throws ClassCastException if the delivered object is not a
                // StockDataModel.
                StockDataModel model = (StockDataModel) o;
                baseView.getStock(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
