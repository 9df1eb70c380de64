/*
 * Sends the two network requests for the census screen and hands the results back to CensusView.
 * Each request goes through addDisposable with a BaseObserver, which casts the success object to
 * the expected model and passes it to the view, or sends the error message to showError.
 */
package com.solsatro.cn.mvp.home.census;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

/**
 * 卖出明细Presenter
 */
class CensusPresenter extends BasePresenter<CensusView> {

    public CensusPresenter(CensusView baseView) {
        super(baseView);
    }

    /**
     * page and limit go to the sales endpoint; page is also given to BaseObserver.
     */
    public void getSaleList(String token, int page, int limit) {
        addDisposable(apiServer.getSaleList(token, page, limit), new BaseObserver(baseView, page) {
            @Override
            public void onSuccess(Object o) {
                SaleDataModel model = (SaleDataModel) o;
                baseView.getSaleList(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getStockRankList(String token, int page, int limit) {
        // The ranking endpoint is called with the token only.
        addDisposable(apiServer.getStockRankList(token), new BaseObserver(baseView, page) {
            @Override
            public void onSuccess(Object o) {
                StockRankDataModel model = (StockRankDataModel) o;
                baseView.getStockRankList(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
