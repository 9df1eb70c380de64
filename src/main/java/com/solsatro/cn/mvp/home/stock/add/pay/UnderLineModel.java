/*
 * One offline QR payment option, with pic giving the image path.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import com.solsatro.cn.base.BaseModel;

class UnderLineModel extends BaseModel {

    public String pic;
    public int type;//0:微信 1:支付宝
}
