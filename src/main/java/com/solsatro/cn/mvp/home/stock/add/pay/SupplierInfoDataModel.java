/*
 * Wraps the supplier-info response. data is a SupplierInfoModel whose string fields hold the
 * supplier's contact, address, bank account and payment-code details.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import com.solsatro.cn.base.BaseModel;

public class SupplierInfoDataModel extends BaseModel {

    /**
     * data : {"id":null,"supplyName":null,"type":null,"contactMen":null,"mobile":null,"telephone":null,"address":null,"provinceCode":null,"province":null,"cityCode":null,"city":null,"regionCode":null,"region":null,"bankName":null,"cardNo":null,"cardName":null,"wechatCode":null,"alipayCode":null,"weChatNo":null}
     */

    public SupplierInfoModel data;

}
