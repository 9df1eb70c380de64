/*
 * Requests one page of members from apiServer using the token, page number and page size. It
 * passes the result to the view's getMemberList, or the error message to showError. The
 * subscription is registered through addDisposable.
 */
package com.solsatro.cn.mvp.home.membermanager;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class MemberManagerPresenter extends BasePresenter<MemberManagerView> {

    public MemberManagerPresenter(MemberManagerView view) {
        super(view);
    }

    public void getMemberList(String token, final int pagenum, int pagesize) {
        addDisposable(apiServer.getMemberList(token, pagenum, pagesize), new BaseObserver(baseView, pagenum) {
            @Override
            public void onSuccess(Object model) {
                MemberDataModel data = (MemberDataModel) model;

                baseView.getMemberList(data);
            }

            @Override
            public void onError(String msg) {

                baseView.showError(msg);
            }
        });
    }


}
