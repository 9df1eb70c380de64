/*
 * Wraps, in data, the AddStockModel returned for a newly created stock order.
 */
package com.solsatro.cn.mvp.home.stock.add;

import com.solsatro.cn.base.BaseModel;

/**
 * 新增进货
 */
public class AddStockDataModel extends BaseModel {
  public AddStockModel data;

}
