package com.solsatro.cn.mvp.home.stock.add.pay;

import com.solsatro.cn.base.BaseModel;

/**
 * Supplier details, all held as strings. Any field may be null, so check before display.
 */
public class SupplierInfoModel extends BaseModel{

    /**
     * id : null
     * supplyName : null
     * type : null
     * contactMen : null
     * mobile : null
     * telephone : null
     * address : null
     * provinceCode : null
     * province : null
     * cityCode : null
     * city : null
     * regionCode : null
     * region : null
     * bankName : null
     * cardNo : null
     * cardName : null
     * wechatCode : null
     * alipayCode : null
     * weChatNo : null
     */

    public String id;
    public String supplyName;
    /**
     * type is a String here, unlike the int type in the payment models.
     */
    public String type;
    public String contactMen;
    public String mobile;
    public String telephone;
    public String address;
    public String provinceCode;
    public String province;
    public String cityCode;
    public String city;
    public String regionCode;
    public String region;
    public String bankName;
    public String cardNo;
    public String cardName;
    public String wechatCode;
    public String alipayCode;
    public String weChatNo;

}
