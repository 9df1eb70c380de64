/*
 * Response wrapper whose data field holds the stock purchase details.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord.details;

import com.solsatro.cn.base.BaseModel;

public class StockDetailsDataModel extends BaseModel {
    public StockDetailsModel data;
}
