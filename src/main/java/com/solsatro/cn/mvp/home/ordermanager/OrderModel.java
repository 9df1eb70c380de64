/*
 * One order as returned in the list response; OrderAdapter reads its status codes, goods, time,
 * amount and nickname, and OrderFragment passes orderNo on to the details screen.
 */
package com.solsatro.cn.mvp.home.ordermanager;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.goods.GoodsModel;

import java.util.List;

/**
 * 订单列表中的订单数据
 *
 * @文件名 OrderModel.java
 */
public class OrderModel extends BaseModel {

    public String orderNo;//订单号
    public String nickName;
    public String resource;
    public String totalAmount;//总价
    public List<GoodsModel> goodsInfoList;//商品信息
    public String createTime;//创建时间
    public String payStatus;//支付状态 0未支付，1已支付，2货到付款
    public String expressStatus;//0待发货，1配货中，2已发货3已完成，4异常
    public String purchaserName;

}
