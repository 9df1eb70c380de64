/*
 * One page of records with paging counts; the activity reads only list and pages.
 */
package com.solsatro.cn.mvp.personalcenter.feedback.record;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

class FeedbackRecordListModel extends BaseModel {

    public List<FeedBackModel> list;

    public String maxId;
    public int total;
    public int pages;
    public int pageNum;
    public int pageSize;
}
