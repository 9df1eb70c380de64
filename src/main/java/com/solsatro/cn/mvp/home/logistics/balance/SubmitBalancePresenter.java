/*
 * Sends the settlement screen's two network requests and delivers their results to
 * SubmitBalanceView. Each request is registered through addDisposable with a BaseObserver.
 * onSuccess casts the result to the expected model and calls the matching view method, and onError
 * passes the message to showError.
 */
package com.solsatro.cn.mvp.home.logistics.balance;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.personalcenter.personalinfo.PersonInfoDataModel;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class SubmitBalancePresenter extends BasePresenter<SubmitBalanceView> {

    public SubmitBalancePresenter(SubmitBalanceView view) {
        super(view);
    }


    /**
     * 获取默认开户信息
     *
     * @param token
     */
    public void getPersonalInfo(String token) {
        addDisposable(apiServer.getPersonalInfo(token), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes this call yields a PersonInfoDataModel.
                PersonInfoDataModel model = (PersonInfoDataModel) o;
                baseView.getPersonalInfo(model);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * 提交结算申请
     *
     * @param token
     * @param cardNo
     * @param cardName
     * @param bankName
     * @param ids
     */
    public void submitBalance(String token, String cardNo, String cardName, String bankName, List<String> ids) {
        // mParams is shared by the presenter, so clearing it first keeps keys from any earlier use
        // out of this body.
        mParams.clear();
        mParams.put("cardNo", cardNo);
        mParams.put("cardName", cardName);
        mParams.put("bankName", bankName);
        // Gson writes the id list as a JSON array, e.g. "collectDetailIds":["12","15"].
        mParams.put("collectDetailIds", ids);
        String jsonString = mGson.toJson(mParams);
        // Sent as a JSON body with UTF-8 charset, not as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        addDisposable(apiServer.submitBalance(token, requestBody), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes this call yields a SubmitBalanceDataModel.
                SubmitBalanceDataModel model = (SubmitBalanceDataModel) o;
                baseView.submitBalance(model);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }
}
