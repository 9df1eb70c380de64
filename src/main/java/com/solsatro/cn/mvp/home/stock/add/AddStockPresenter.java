/*
 * Sends the two add-stock requests for AddStockView: a price and stock lookup, and a stock
 * submission that wraps the chosen items in a JSON body. Each call hands the request and an
 * observer to addDisposable. The observer's onSuccess casts the response to the expected model and
 * passes it to the matching view method, and onError routes the message to showError.
 */
package com.solsatro.cn.mvp.home.stock.add;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加库存
 */
class AddStockPresenter extends BasePresenter<AddStockView> {

    public AddStockPresenter(AddStockView baseView) {
        super(baseView);
    }

    /**
     * Loads price and stock info; the result arrives through the view's getPriceInfo
     * callback, and failures go to showError.
     */
    public void getPriceInfo(String token){
        addDisposable(apiServer.getPriceInfo(token), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object baseModel) {
                GoodsPriceDataModel dataModel = (GoodsPriceDataModel)baseModel;
                baseView.getPriceInfo(dataModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }

        });
    }

    /**
     * 添加库存
     */
    public void addStock(String token, List<AddStockSubmitModel> list){
        // mParams is a reused field, so clearing it keeps keys from an earlier request out of this
        // body.
        mParams.clear();
        mParams.put("list", list);
        // With one item of goodsId g1 and num 2, the body is an object whose list array holds that
        // item's goodsId and num fields.
        String json = mGson.toJson(mParams);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8")
                , json);

        addDisposable(apiServer.addStock(token,requestBody), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object baseModel) {
                // A response of any other type fails this cast.
                AddStockDataModel dataModel = (AddStockDataModel)baseModel;
                baseView.addStock(dataModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }

        });
    }
}
