/*
 * Issues the details screen's three network calls: loading a purchase's details by id, submitting
 * a decision with payment data, and uploading one picture. Each request is registered through
 * addDisposable with a BaseObserver. On success the response model goes to the matching view
 * callback, and on error the message goes to showError. submitStock writes into the shared mParams
 * map, which it clears first, and sends the map as JSON.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.UploadPictureDataModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class AgentGoodsStockDetailsPresenter extends BasePresenter<AgentGoodsStockDetailsView> {

    public AgentGoodsStockDetailsPresenter(AgentGoodsStockDetailsView baseView) {
        super(baseView);
    }

    public void getAgentGoodsStockDetails(String token,int id){
        addDisposable(apiServer.getAgentGoodsStockDetails(token, id), new BaseObserver<AgentGoodsStockDetailsDataModel>(baseView, 0) {
            @Override
            public void onSuccess(AgentGoodsStockDetailsDataModel model) {
                baseView.getAgentGoodsStockDetails(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void submitStock(String token, int id, int result, int paymentType, String remark, String refuseReason, String paymentPic){
        // mParams is shared presenter state. Clearing it keeps keys from an earlier request out of
        // this body.
        mParams.clear();
        mParams.put("id", id);
        mParams.put("result", result);
        mParams.put("paymentType", paymentType);
        mParams.put("remark", remark);
        mParams.put("refuseReason", refuseReason);
        mParams.put("paymentPic", paymentPic);
        // Gson turns the six entries into one JSON object, which is posted as the body with a
        // UTF-8 JSON content type instead of as form fields.
        String strEntity = mGson.toJson(mParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        addDisposable(apiServer.submitStock(token, body), new BaseObserver<BaseModel>(baseView, 0) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.submitStock(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * The caller builds the type part and the file part. The response model, which carries the
     * upload result, goes to the view's uploadPicture.
     */
    public void uploadPicture(String token,RequestBody type,MultipartBody.Part partBody){
        addDisposable(apiServer.uploadSinglePic(token,type,partBody), new BaseObserver<UploadPictureDataModel>(baseView, 0) {
            @Override
            public void onSuccess(UploadPictureDataModel model) {
                baseView.uploadPicture(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
