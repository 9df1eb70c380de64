/*
 * Top-level response; data holds one page of stock ledger entries.
 */
package com.solsatro.cn.mvp.home.stock.detailed;

import com.solsatro.cn.base.BaseModel;

public class StockDetailedDataModel extends BaseModel {
    public StockDetailedListModel data;
}
