/*
 * Holds one product id and quantity for an add-stock submission.
 */
package com.solsatro.cn.mvp.home.stock.add;

import com.solsatro.cn.base.BaseModel;

public class AddStockSubmitModel extends BaseModel {
    /** 产品id */
    public String goodsId;
    /** 数量 */
    public int num;
}
