/*
 * Callbacks the presenter uses to deliver each request's parsed result; failures arrive through
 * showError inherited from BaseView.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;

interface SubmitOrderView extends BaseView {
    void weChatPay(WeChatPayDataModel model);

    void aliPay(AliPayModel model);

    void getSupplierInfo(SupplierInfoDataModel model);

    void submitUnderLinePayInfo(BaseModel model);
}
