/*
 * One page of ledger entries with paging figures; the activity reads only list and pages.
 */
package com.solsatro.cn.mvp.home.stock.detailed;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

class StockDetailedListModel extends BaseModel {
    public List<StockDetailedModel> list;
    public int pageSize;
    public int pageNum;
    public int pages;
    public String maxId;
    public int total;
}
