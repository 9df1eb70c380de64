/*
 * Loads one stock purchase record and resubmits it through the API, and passes each result or
 * error message back to a StockDetailsView. Both calls register their request with addDisposable.
 * Each success callback casts the response to the model type it expects.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.home.stock.add.AddStockSubmitModel;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class StockDetailsPresenter extends BasePresenter<StockDetailsView> {
    public StockDetailsPresenter(StockDetailsView view) {
        super(view);
    }

    /**
     * 进货详情
     */
    public void getStockDetails(String token, int id) {
        addDisposable(apiServer.getStockDetails(token, id), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                StockDetailsDataModel model = (StockDetailsDataModel) o;
                baseView.getStockDetails(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 重新提交
     */
    public void resubmitStock(String token, int id, List<AddStockSubmitModel> list) {
        // mParams is shared across the presenter's requests, so it is cleared first to keep keys
        // from an earlier request out of this body.
        mParams.clear();
        mParams.put("id", id);
        mParams.put("list", list);

        // Sends a JSON body of the form {"id": id, "list": [...]}, with each list item serialized
        // by Gson.
        String jsonString = mGson.toJson(mParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonString);
        addDisposable(apiServer.resubmitStock(token, requestBody), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // The cast requires the response for this call to be a BaseModel.
                BaseModel model = (BaseModel) o;
                baseView.resubmitStock(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
