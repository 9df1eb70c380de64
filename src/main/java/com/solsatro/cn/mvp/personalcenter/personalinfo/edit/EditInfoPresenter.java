/*
 * Drives the edit-profile screen's network calls: it loads the current info, saves edited info as
 * a JSON body and uploads the two payment-code pictures. Each method hands an apiServer request
 * and a BaseObserver to addDisposable from BasePresenter. The observer passes a success result to
 * the matching EditInfoView callback and error text to showError. Results arrive only through
 * those callbacks, never as return values.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo.edit;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.personalcenter.personalinfo.PersonInfoDataModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class EditInfoPresenter extends BasePresenter<EditInfoView> {

    public EditInfoPresenter(EditInfoView view) {
        super(view);
    }

    /**
     * 获取个人信息
     *
     * @param token
     */
    public void getPersonalInfo(String token) {
        // The loaded model goes back through the view's getPersonalInfo callback.
        addDisposable(apiServer.getPersonalInfo(token), new BaseObserver<PersonInfoDataModel>(baseView, 0) {
            @Override
            public void onSuccess(PersonInfoDataModel personInfoModel) {
                baseView.getPersonalInfo(personInfoModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 保存个人信息
     *
     * @param token
     * @param supplyName
     */
    public void savePersonalInfo(String token, String supplyName, String telephone, String province, String provinceCode, String city, String cityCode, String region,
                                 String regionCode, String address, String weChatNo, String cardNo,
                                 String cardName, String bankName, String wechatCode, String alipayCode,String contactMen) {

        // mParams is a field shared by this presenter's requests; clearing it first stops keys
        // left by an earlier request from leaking into this body.
        mParams.clear();
        // The map keys are the field names the request sends.
        mParams.put("supplyName", supplyName);
        mParams.put("telephone", telephone);
        mParams.put("province", province);
        mParams.put("provinceCode", provinceCode);
        mParams.put("city", city);
        mParams.put("cityCode", cityCode);
        mParams.put("region", region);
        mParams.put("regionCode", regionCode);
        mParams.put("address", address);
        mParams.put("weChatNo", weChatNo);
        mParams.put("cardNo", cardNo);
        mParams.put("cardName", cardName);
        mParams.put("bankName", bankName);
        mParams.put("wechatCode", wechatCode);
        mParams.put("alipayCode", alipayCode);
        mParams.put("contactMen", contactMen);
        // mGson turns the whole map into one JSON object, which becomes the request body sent with
        // the token.
        String json = mGson.toJson(mParams);
        // The body is labelled as JSON in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addDisposable(apiServer.savePersonalInfo(token,body), new BaseObserver<BaseModel>(baseView, 0) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.savePersonalInfo(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 上传微信收款码
     *
     * @param token
     * @param body
     * @param file
     */
    public void uploadWeChatPicture(String token, RequestBody body, MultipartBody.Part file) {
        // The WeChat and Alipay uploads call the same uploadSinglePic endpoint and differ only in
        // which view callback gets the result, so the caller must pick the method that matches the
        // picture.
        addDisposable(apiServer.uploadSinglePic(token, body, file), new BaseObserver<UploadPictureDataModel>(baseView, 0) {
            @Override
            public void onSuccess(UploadPictureDataModel model) {
                baseView.uploadWeChatPicture(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 上传支付宝收款码
     *
     * @param token
     * @param body
     * @param file
     */
    public void uploadAliPayPicture(String token, RequestBody body, MultipartBody.Part file) {
        // Same request as the WeChat upload; only the result callback differs.
        addDisposable(apiServer.uploadSinglePic(token, body, file), new BaseObserver<UploadPictureDataModel>(baseView, 0) {
            @Override
            public void onSuccess(UploadPictureDataModel model) {
                baseView.uploadAliPayPicture(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
