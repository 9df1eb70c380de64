/*
 * Callbacks the add-order presenter uses to deliver loaded goods and submit results.
 */
package com.solsatro.cn.mvp.home.ordermanager.add;

import com.solsatro.cn.base.BaseView;

interface AddOrderView extends BaseView {

    void getGoodsInfo(GoodsInfoDataModel model);

    void submitOrder(AddOrderDataModel model);
}
