/*
 * Loads the goods shown when adding an order and submits the new order, handing results to
 * AddOrderView. Each request is registered through addDisposable with a BaseObserver. On success
 * the observer casts the data to the expected model and passes it on; on error it calls showError.
 * submitOrder serializes the shared mParams map with Gson and posts it as a UTF-8 JSON body.
 */
package com.solsatro.cn.mvp.home.ordermanager.add;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class AddOrderPresenter extends BasePresenter<AddOrderView> {

    public AddOrderPresenter(AddOrderView baseView){
        super(baseView);
    }

    public void getGoodsInfo(String token){
        addDisposable(apiServer.getGoodsInfo(token),
                new BaseObserver(baseView, 0){

                    @Override
                    public void onSuccess(Object data) {
                        // The cast relies on the getGoodsInfo call delivering a
                        // GoodsInfoDataModel.
                        GoodsInfoDataModel model = (GoodsInfoDataModel) data;
                        baseView.getGoodsInfo(model);
                    }

                    @Override
                    public void onError(String error) {
                        baseView.showError(error);
                    }
                });
    }

    /**
     * 提交订单
     * @param token
     * @param purchaserName
     * @param purchaserMobile
     * @param receiveName
     * @param receiveMobile
     * @param provinceCode
     * @param province
     * @param cityCode
     * @param city
     * @param regionCode
     * @param region
     * @param address
     * @param remark
     * @param supplyId
     * @param addressId
     * @param payAmount
     * @param totalAmount
     * @param list
     */
    public void submitOrder(String token, String purchaserName, String purchaserMobile, String receiveName, String receiveMobile,
                            String provinceCode, String province, String cityCode, String city, String regionCode, String region,
                            String address, String remark, String supplyId, String addressId, String payAmount, String totalAmount,
                            List<AddOrderModel> list){

        // mParams belongs to the presenter and is reused, so it is cleared first to drop keys from
        // an earlier request.
        mParams.clear();
        // A fixed resource value of 1 goes with every order.
        mParams.put("resource", 1);
        mParams.put("purchaserName", purchaserName);
        mParams.put("purchaserMobile", purchaserMobile);
        mParams.put("receiveName", receiveName);
        mParams.put("receiveMobile", receiveMobile);
        mParams.put("provinceCode", provinceCode);
        mParams.put("province", province);
        mParams.put("cityCode", cityCode);
        mParams.put("city", city);
        mParams.put("region", region);
        mParams.put("regionCode", regionCode);
        mParams.put("address", address);
        mParams.put("remark", remark);
        mParams.put("supplyId", supplyId);
        mParams.put("addressId", addressId);
        mParams.put("payAmount", payAmount);
        mParams.put("totalAmount", totalAmount);
        // Gson writes the list as a JSON array of objects built from each AddOrderModel's fields,
        // such as goodsId, goodsName, price and num.
        mParams.put("supplyGoodsInfoList", list);

        String strEntity = mGson.toJson(mParams);
        // The charset in the media type makes the JSON string be encoded as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        addDisposable(apiServer.submitOrder(token, body),
                new BaseObserver(baseView, 0){

                    @Override
                    public void onSuccess(Object data) {

                        // The cast relies on the submitOrder call delivering an AddOrderDataModel.
                        AddOrderDataModel model = (AddOrderDataModel) data;
                        baseView.submitOrder(model);

                    }

                    @Override
                    public void onError(String error) {
                        baseView.showError(error);
                    }
                });
    }


}
