/*
 * Callback contract the presenter uses to deliver the fetched supplier record to the screen.
 */
package com.solsatro.cn.mvp.personalcenter.supplier;

import com.solsatro.cn.base.BaseView;
import com.solsatro.cn.mvp.home.stock.add.pay.SupplierInfoDataModel;

interface SupplierView extends BaseView {


    /**
     * 获取供应商信息
     */
    void getSupplierInfo(SupplierInfoDataModel model);

}
