/*
 * One page of stock records plus paging info; StockRecordActivity reads list and pages, and takes
 * pages only from the first page of a load.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.home.stock.StockRecordModel;

import java.util.List;

class StockRecordListModel extends BaseModel {
    public List<StockRecordModel> list;
    public int pageNum;
    public int pageSize;
    public int total;
    public int pages;
    public String maxId;
}
