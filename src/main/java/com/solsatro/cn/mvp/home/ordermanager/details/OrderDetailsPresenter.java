/*
 * Drives the order-details screen: it loads one order by number, uploads a single picture, and
 * sends the ship request. Each request is registered through addDisposable with a BaseObserver. On
 * success the observer casts the data and calls the matching OrderDetailsView method; on error it
 * calls showError. sendGoods serializes the shared mParams map with Gson into a UTF-8 JSON body,
 * and the upload result reuses UploadPictureDataModel from the personal-info edit package.
 */
package com.solsatro.cn.mvp.home.ordermanager.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.UploadPictureDataModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class OrderDetailsPresenter extends BasePresenter<OrderDetailsView>{

    public OrderDetailsPresenter(OrderDetailsView orderDetailsView){
        super(orderDetailsView);
    }

    /**
     * 获取订单详情
     * @param token
     * @param orderNo
     */
    public void getOrderDetails(String token, String orderNo){
        // Token and order number go to the service as separate arguments; no body is built.
        addDisposable(apiServer.getOrderDetails(token, orderNo),
                new BaseObserver(baseView, 0){

                    @Override
                    public void onSuccess(Object data) {
                        OrderDetailsDataModel model = (OrderDetailsDataModel) data;
                        baseView.getOrderDetails(model);
                    }

                    @Override
                    public void onError(String error) {
                        baseView.showError(error);
                    }
                });
    }

    /**
     * 上传凭证
     * @param token
     * @param type
     * @param file
     */
    public void uploadPicture(String token, RequestBody type, MultipartBody.Part file){
        // The type and file parts are built by the caller and passed through unchanged.
        addDisposable(apiServer.uploadSinglePic(token, type, file),
                new BaseObserver(baseView, 0){

                    @Override
                    public void onSuccess(Object data) {
                        // The cast relies on the upload call delivering an UploadPictureDataModel.
                        UploadPictureDataModel model = (UploadPictureDataModel) data;
                        baseView.uploadPicture(model);
                    }

                    @Override
                    public void onError(String error) {
                        baseView.showError(error);
                    }
                });
    }


    /**
     * 发货
     * @param token
     * @param orderNo
     * @param provinceCode
     * @param province
     * @param cityCode
     * @param city
     * @param regionCode
     * @param region
     * @param receiveName
     * @param receiveMobile
     * @param address
     * @param remark
     * @param payType
     * @param payTime
     * @param paymentPic
     * @param payAmount
     */
    public void sendGoods(String token, String orderNo, String provinceCode, String province,
                          String cityCode, String city, String regionCode, String region,
                          String receiveName, String receiveMobile, String address, String remark,
                          int payType, String payTime, String paymentPic, String payAmount){

        // mParams is reused by this presenter, so it is cleared to drop keys left from an earlier
        // request.
        mParams.clear();
        mParams.put("orderNo", orderNo);
        mParams.put("provinceCode", provinceCode);
        mParams.put("province", province);
        mParams.put("cityCode", cityCode);
        mParams.put("city", city);
        mParams.put("regionCode", regionCode);
        mParams.put("region", region);
        mParams.put("receiveName", receiveName);
        mParams.put("receiveMobile", receiveMobile);
        mParams.put("address", address);
        mParams.put("remark", remark);
        // payType is an int, so Gson writes it as a JSON number while every other field here is a
        // string.
        mParams.put("payType", payType);
        mParams.put("payTime", payTime);
        mParams.put("paymentPic", paymentPic);
        mParams.put("payAmount", payAmount);

        String strEntity = mGson.toJson(mParams);
        // The charset in the media type makes the JSON be encoded as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        addDisposable(apiServer.sendGoods(token, body),
                new BaseObserver(baseView, 0){

                    @Override
                    public void onSuccess(Object data) {
                        // Only the base response fields are expected here, so the data is cast to
                        // BaseModel.
                        BaseModel model = (BaseModel) data;
                        baseView.sendGoods(model);
                    }

                    @Override
                    public void onError(String error) {
                        baseView.showError(error);
                    }
                });
    }


}
