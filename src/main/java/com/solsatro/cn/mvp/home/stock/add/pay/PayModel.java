/*
 * Response model whose data field holds a single string payload.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import com.solsatro.cn.base.BaseModel;

public class PayModel extends BaseModel {

    public String data;

}
