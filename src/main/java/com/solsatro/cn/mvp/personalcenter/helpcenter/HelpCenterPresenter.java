/*
 * Requests help-center entries for a token and a type list through apiServer and reports back to
 * the view. A successful payload is cast to HelpCenterDataModel and passed to getHelpCenterList; a
 * failure message goes to showError.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

import java.util.List;

class HelpCenterPresenter extends BasePresenter<HelpCenterView> {
    public HelpCenterPresenter(HelpCenterView baseView) {
        super(baseView);
    }

    public void getHelpCenterList(String token, List<String> types){
        addDisposable(apiServer.getHelpCenterList(token, types), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object t){
                // The cast throws ClassCastException if the payload is any other type.
                HelpCenterDataModel model = (HelpCenterDataModel) t;
                baseView.getHelpCenterList(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
