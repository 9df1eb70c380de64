/*
 * Payment part of an order's details, with every field held as a string, including payType and
 * payStatus.
 */
package com.solsatro.cn.mvp.home.ordermanager.details;

import com.solsatro.cn.base.BaseModel;

class PayInfoModel extends BaseModel {

    public String paymentNo;
    public String payTime;
    public String paymentPic;
    public String payAmount;
    public String payChannel;
    public String payStatus;
    public String payType;

}
