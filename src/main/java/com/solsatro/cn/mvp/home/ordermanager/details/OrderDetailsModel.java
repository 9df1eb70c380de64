/*
 * One order's details: the order record, receiver and payment info, the goods lines, and the total
 * amount kept as text.
 */
package com.solsatro.cn.mvp.home.ordermanager.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.goods.GoodsModel;
import com.solsatro.cn.mvp.home.ordermanager.OrderModel;

import java.util.List;

class OrderDetailsModel extends BaseModel {

    public OrderModel orderInfo;
    public ReceiverModel receiveInfo;
    public PayInfoModel payInfo;
    public List<GoodsModel> goodsInfoList;
    public String totalAmount;
}
