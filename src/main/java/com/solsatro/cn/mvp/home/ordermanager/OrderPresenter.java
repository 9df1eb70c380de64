/*
 * Fetches one page of orders through apiServer and hands the result to the OrderView, or hands its
 * error message to showError.
 */
package com.solsatro.cn.mvp.home.ordermanager;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class OrderPresenter extends BasePresenter<OrderView> {

    public OrderPresenter(OrderView view) {
        super(view);
    }


    public void getOrderList(String token, String payState, int pageIndex, int size) {

        // payState is the fragment's type string, and the empty string for the all-orders tab is
        // sent as it is.
        addDisposable(apiServer.getOrderList(token, payState, pageIndex, size), new BaseObserver(baseView, pageIndex) {

            @Override
            public void onSuccess(Object results) {
                // The cast assumes the api call yields an OrderDataModel.
                OrderDataModel data = (OrderDataModel) results;
                baseView.getOrderList(data);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });


    }


}
