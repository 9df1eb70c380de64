/*
 * Response of the Alipay request; data carries its payload as one string.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import com.solsatro.cn.base.BaseModel;

public class AliPayModel extends BaseModel {

    public String data;

}
