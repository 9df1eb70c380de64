/*
 * One page of orders plus its paging numbers; OrderFragment reads only pages and list.
 */
package com.solsatro.cn.mvp.home.ordermanager;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

/**
 * 订单列表数据
 *
 */
class OrderListModel extends BaseModel {

    public int pageNum;
    public int pageSize;
    public int pages;
    public String maxId;
    public int total;
    public List<OrderModel> list;
}
