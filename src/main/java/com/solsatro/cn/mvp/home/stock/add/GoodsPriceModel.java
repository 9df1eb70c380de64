/*
 * Describes one product in the price lookup: its id, cover image, name, total price, total
 * quantity and stepped price tiers.
 */
package com.solsatro.cn.mvp.home.stock.add;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.goods.details.baseinfo.NumToPriceModel;

import java.util.List;

/**
 * 用于查询满足条件的库存、价格等信息
 */
class GoodsPriceModel extends BaseModel {
    /** 产品id */
    public String goodsId;
    public String coverImg;
    public String name;
    public double totalPrice;
    public int totalNum;
    public List<NumToPriceModel> stepPrice;//阶差价格列表
}
