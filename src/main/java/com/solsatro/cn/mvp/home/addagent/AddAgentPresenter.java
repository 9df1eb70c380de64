/*
 * Sends the add-agent form to apiServer.addAgent as a JSON body. The twelve values go into the
 * shared mParams map under fixed keys, and mGson serialises that map. The token always comes from
 * Constants.TOKEN, not from the caller. A non-null success model is cast to BaseModel and given to
 * addAgent on the view, and errors go to showError.
 */
package com.solsatro.cn.mvp.home.addagent;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.pub.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class AddAgentPresenter extends BasePresenter<AddAgentView> {

    public AddAgentPresenter(AddAgentView view) {
        super(view);
    }

    public void addAgent(String type, String supplyName, String province, String provinceCode,
                         String city, String cityCode, String region, String regionCode,
                         String address, String contactMen, String mobile, String telephone) {

        // mParams is shared by the presenter, so clearing it first stops keys from earlier calls
        // from reaching this body.
        mParams.clear();
        mParams.put("type", type);
        mParams.put("supplyName", supplyName);
        mParams.put("province", province);
        mParams.put("provinceCode", provinceCode);
        mParams.put("city", city);
        mParams.put("cityCode", cityCode);
        mParams.put("region", region);
        mParams.put("regionCode", regionCode);
        mParams.put("address", address);
        mParams.put("contactMen", contactMen);
        mParams.put("mobile", mobile);
        // telephone may be an empty string, because the activity does not check the landline.
        mParams.put("telephone", telephone);
        String strEntity = mGson.toJson(mParams);
        MediaType textType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(textType, strEntity);
        addDisposable(apiServer.addAgent(Constants.TOKEN, body), new BaseObserver(baseView, 0) {

            @Override
            public void onSuccess(Object model) {
                BaseModel baseModel = (BaseModel) model;
                baseView.addAgent(baseModel);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
