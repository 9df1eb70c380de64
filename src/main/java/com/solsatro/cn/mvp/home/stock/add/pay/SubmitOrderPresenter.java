/*
 * Sends the payment page's network requests and hands each result back to a SubmitOrderView. Each
 * method builds a request and registers it with addDisposable from BasePresenter. Its observer
 * casts the success payload to that call's model and passes it to the matching view method, and
 * every failure goes to showError. The two pay calls send a JSON string prepared by the caller,
 * while the offline call builds its body from the shared mParams map.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class SubmitOrderPresenter extends BasePresenter<SubmitOrderView> {
    public SubmitOrderPresenter(SubmitOrderView baseView) {
        super(baseView);
    }

    public void weChatPay(String token, String jsonString) {
        // The body is sent as UTF-8 JSON with jsonString passed through unchanged, so the caller
        // decides every field it contains.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonString);

        addDisposable(apiServer.weChatPay(token, requestBody), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object data) {
                // The cast depends on apiServer.weChatPay delivering a WeChatPayDataModel; any
                // other payload type throws ClassCastException here.
                WeChatPayDataModel model = (WeChatPayDataModel) data;
                baseView.weChatPay(model);
            }

            @Override
            public void onError(String description) {
                baseView.showError(description);
            }
        });
    }

    public void aliPay(String token, String jsonString) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonString);

        addDisposable(apiServer.aliPay(token, requestBody), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object data) {
                AliPayModel model = (AliPayModel) data;
                baseView.aliPay(model);
            }

            @Override
            public void onError(String description) {
                baseView.showError(description);
            }
        });
    }

    public void getSupplierInfo(String token) {
        // This request carries only the token and sends no body.
        addDisposable(apiServer.getSupplierInfo(token), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object data) {
                SupplierInfoDataModel model = (SupplierInfoDataModel) data;
                baseView.getSupplierInfo(model);
            }

            @Override
            public void onError(String description) {
                baseView.showError(description);
            }
        });
    }

    public void submitUnderLinePayInfo(String token, String orderId, int paymentType){
        // mParams is shared by this presenter's calls, so it is cleared first; otherwise keys left
        // from an earlier request would be sent too. For example, orderId "A1" and paymentType 1
        // give a JSON body holding only id "A1" and paymentType 1.
        mParams.clear();
        mParams.put("id", orderId);
        mParams.put("paymentType", paymentType);
        String jsonString = mGson.toJson(mParams);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonString);

        addDisposable(apiServer.submitUnderLinePayInfo(token, requestBody), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object data) {
                BaseModel model = (BaseModel) data;
                baseView.submitUnderLinePayInfo(model);
            }

            @Override
            public void onError(String description) {
                baseView.showError(description);
            }
        });
    }
}
