/*
 * Wraps the list of price entries returned by the price lookup.
 */
package com.solsatro.cn.mvp.home.stock.add;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

/**
 * 用于查询满足条件的库存、价格等信息
 */
public class GoodsPriceDataModel extends BaseModel {
    public List<GoodsPriceModel> data;
}
