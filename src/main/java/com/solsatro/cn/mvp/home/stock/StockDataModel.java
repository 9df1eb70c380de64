/*
 * Response wrapper whose data field StockActivity reads, skipping the update when data is null.
 */
package com.solsatro.cn.mvp.home.stock;

import com.solsatro.cn.base.BaseModel;

public class StockDataModel extends BaseModel {
    public StockDetailsModel data;
}
