package com.solsatro.cn.mvp.home.stock.add.pay;

import com.solsatro.cn.base.BaseModel;

/**
 * Prepay parameters from the server, all held as strings, including timestamp.
 */
public class WeChatPayModel extends BaseModel{

    /**
     * appid : <app_id>
     * noncestr : <nonce_str>
     * package : Sign=WXPay
     * partnerid : <partner_id>
     * prepayid : <prepay_id>
     * sign : <sign>
     * timestamp : <timestamp>
     */

    public String appid;
    public String noncestr;
    public String packAge;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;


}
