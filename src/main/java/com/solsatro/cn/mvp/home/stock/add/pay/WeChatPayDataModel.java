/*
 * Response of the WeChat pay request. data is a WeChatPayModel holding the signed parameters: app
 * id, partner id, prepay id, nonce, timestamp, package and sign.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import com.solsatro.cn.base.BaseModel;

public class WeChatPayDataModel extends BaseModel{

    /**
     * data : {"appid":"<app_id>","noncestr":"<nonce_str>","package":"Sign=WXPay","partnerid":"<partner_id>","prepayid":"<prepay_id>","sign":"<sign>","timestamp":"<timestamp>"}
     */

    public WeChatPayModel data;

}
