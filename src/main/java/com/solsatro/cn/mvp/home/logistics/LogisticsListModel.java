/*
 * One page of entries; the activity reads list for the rows and pages as the total page count.
 */
package com.solsatro.cn.mvp.home.logistics;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

class LogisticsListModel extends BaseModel {
    public int total;
    public List<LogisticsModel> list;
    public String maxId;
    public int pageSize;
    public int pageNum;
    public int pages;
}
