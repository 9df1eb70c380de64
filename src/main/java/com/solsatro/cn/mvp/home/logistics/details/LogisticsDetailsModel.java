/*
 * Flat logistics collection record, all values strings; the details screen maps clearStatus "0",
 * "1", "2" to text.
 */
package com.solsatro.cn.mvp.home.logistics.details;

import com.solsatro.cn.base.BaseModel;

class LogisticsDetailsModel extends BaseModel {

    public String expressNo;
    public String orderNo;
    public String clearName;
    public String cardNo;
    public String collectTime;
    public String bankName;
    public String collectAmount;
    public String name;
    public String cardName;
    public String clearStatus;
    public String clearTime;
}
