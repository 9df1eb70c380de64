/*
 * Loads a goods item's details and submits its edited prices, passing each result or error message
 * back to the EditPriceView. editPrice packs the market price, discount price and two step-price
 * lists into the shared mParams map, serializes it to JSON and posts it as the request body. Both
 * calls register their subscriptions through addDisposable and report failures through showError.
 */
package com.solsatro.cn.mvp.goods.details.price.edit;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.goods.details.baseinfo.GoodsDetailsDataModel;
import com.solsatro.cn.mvp.goods.details.baseinfo.NumToPriceModel;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class EditPricePresenter extends BasePresenter<EditPriceView> {

    public EditPricePresenter(EditPriceView baseView) {
        super(baseView);
    }

    public void getGoodsDetails(String token,String goodsId){
        // On success the parsed model goes straight to the view; on failure only the message
        // string is shown.
        addDisposable(apiServer.getGoodsDetails(token,goodsId), new BaseObserver<GoodsDetailsDataModel>(baseView, 0) {
            @Override
            public void onSuccess(GoodsDetailsDataModel res) {
                baseView.getGoodsDetails(res);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void editPrice(String token, String goodsId, String marketPrice, String discountPrice,
                          List<NumToPriceModel> specialStepPriceList,List<NumToPriceModel> averageStepPriceList){
        // mParams is shared across calls, so clearing it keeps keys from an earlier request out of
        // this body.
        mParams.clear();
        mParams.put("goodsId", goodsId);
        mParams.put("marketPrice", marketPrice);
        mParams.put("discountPrice", discountPrice);
        // The lists go into the map as objects and are turned into JSON arrays along with the
        // other fields by the single toJson call below.
        mParams.put("specialStepPriceList", specialStepPriceList);
        mParams.put("averageStepPriceList", averageStepPriceList);
        String paramsJson = mGson.toJson(mParams);
        // The body is sent as UTF-8 JSON text rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson);
        addDisposable(apiServer.editPrice(token,body), new BaseObserver<BaseModel>(baseView, 0) {
            @Override
            public void onSuccess(BaseModel res) {
                baseView.editPrice(res);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
