/*
 * Receiver part of an order's details: name, mobile, province, city and region each with its code,
 * street address and remark.
 */
package com.solsatro.cn.mvp.home.ordermanager.details;

import com.solsatro.cn.base.BaseModel;

class ReceiverModel extends BaseModel {

    public String receiveName;
    public String receiveMobile;
    public String provinceCode;
    public String province;
    public String cityCode;
    public String city;
    public String region;
    public String regionCode;
    public String address;
    public String remark;

}
