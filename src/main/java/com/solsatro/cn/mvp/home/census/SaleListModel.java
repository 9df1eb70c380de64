/*
 * One page of sales rows with paging totals; CensusActivity reads list and pages.
 */
package com.solsatro.cn.mvp.home.census;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

class SaleListModel extends BaseModel {
    public List<SaleModel> list;
    public String maxId;
    public int total;
    public int pages;
    public int pageSize;
    public int pageNum;
}
