/*
 * One feedback record as shown by FeedBackAdapter; a status of "0" shows a fixed acknowledgement
 * in place of remark and operateTime.
 */
package com.solsatro.cn.mvp.personalcenter.feedback.record;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

/**
 * 反馈记录
 */
class FeedBackModel extends BaseModel {

    public String id;

    public String content;

    public List<String> pics;

    public String status;

    public String createTime;

    public String operateTime;

    public String remark;
}
