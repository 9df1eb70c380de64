/*
 * One page of balance records with its paging figures. The activity reads only list and pages.
 */
package com.solsatro.cn.mvp.home.logistics.record;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

class BalanceRecordListModel extends BaseModel{

    public List<BalanceRecordModel> list;
    public int pages;
    public int total; //总条数
    public int pageSize; //每页大小
    public int pageNum; //当前页码
    public String maxId;
}
