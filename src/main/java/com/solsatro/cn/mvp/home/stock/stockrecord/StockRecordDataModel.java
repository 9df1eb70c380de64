/*
 * Wraps the server's stock-record response, whose data field carries one page of records with its
 * paging info.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord;

import com.solsatro.cn.base.BaseModel;

public class StockRecordDataModel extends BaseModel {

    public StockRecordListModel data;
}
