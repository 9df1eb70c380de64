/*
 * Loads the personal base info for a token through apiServer and hands the result to
 * PersonalCenterView, or passes the error message to showError.
 */
package com.solsatro.cn.mvp.personalcenter;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class PersonalCenterPresenter extends BasePresenter<PersonalCenterView> {

    public PersonalCenterPresenter(PersonalCenterView personalCenterView) {
        super(personalCenterView);
    }


    public void getBaseInfo(String token) {
        addDisposable(apiServer.getBaseInfo(token), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // The cast is unchecked, so a result of any other type would throw
                // ClassCastException here.
                PersonBaseInfoDataModel model = (PersonBaseInfoDataModel) o;
                baseView.getBaseInfo(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
