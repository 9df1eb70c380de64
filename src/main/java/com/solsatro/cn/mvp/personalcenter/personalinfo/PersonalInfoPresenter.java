/*
 * Loads the profile with the given token and passes it to the view. Failures go to showError with
 * the message.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {
    public PersonalInfoPresenter(PersonalInfoView baseView) {
        super(baseView);
    }

    public void getPersonalInfo(String token) {
        addDisposable(apiServer.getPersonalInfo(token), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object data) {
                // Assumes the response body is a PersonInfoDataModel. Any other type throws
                // ClassCastException here.
                PersonInfoDataModel dataModel = (PersonInfoDataModel) data;
                baseView.getPersonalInfo(dataModel);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }
}
