/*
 * One sale row: product name, bottle count, order number, unit price and time, as CensusAdapter
 * shows them.
 */
package com.solsatro.cn.mvp.home.census;

import com.solsatro.cn.base.BaseModel;

/**
 * 卖出Model
 */
class SaleModel extends BaseModel {

    public String orderNo; // 订单号
    public String price;
    public String name;
    public String coverImg;
    public String createTime;
    public int num;
}
