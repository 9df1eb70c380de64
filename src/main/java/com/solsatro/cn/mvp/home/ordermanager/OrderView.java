/*
 * Receives order list responses from OrderPresenter; OrderFragment implements it.
 */
package com.solsatro.cn.mvp.home.ordermanager;

import com.solsatro.cn.base.BaseView;

interface OrderView extends BaseView {

    void getOrderList(OrderDataModel data);
}
