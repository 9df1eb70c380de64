/*
 * Payment and order data of one stock request, with its ordered goods. StockDetailsActivity shows
 * totalAmount, paymentType and the item list, and uses paymentStatus "0" or "1" to pick which
 * bottom buttons appear.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.goods.GoodsModel;

import java.util.List;

public class BuyInfoModel extends BaseModel {

    public String id;
    public String paymentType;
    public String totalAmount;
    public String paymentChannel;
    public String paymentPic;
    public String buyApplyNo;
    public String payTime;
    public int buyNum;
    public String paymentStatus;

    public List<GoodsModel> infoList;
}
