/*
 * Fetches the supplier record through the shared api service and hands the outcome to the view. A
 * successful response is cast and passed to getSupplierInfo, and a failure message goes to
 * showError.
 */
package com.solsatro.cn.mvp.personalcenter.supplier;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.home.stock.add.pay.SupplierInfoDataModel;

class SupplierPresenter extends BasePresenter<SupplierView> {

    public SupplierPresenter(SupplierView baseView) {
        super(baseView);
    }


    public void getSupplierInfo(String token) {
        addDisposable(apiServer.getSupplierInfo(token), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object dataModel) {
                // Assumes the response object is a SupplierInfoDataModel. Any other type throws
                // ClassCastException here.
                SupplierInfoDataModel model = (SupplierInfoDataModel) dataModel;
                baseView.getSupplierInfo(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
