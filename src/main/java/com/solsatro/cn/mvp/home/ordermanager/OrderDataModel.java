/*
 * Response wrapper whose data field holds one page of orders.
 */
package com.solsatro.cn.mvp.home.ordermanager;

import com.solsatro.cn.base.BaseModel;

public class OrderDataModel extends BaseModel {
    public OrderListModel data;
}
