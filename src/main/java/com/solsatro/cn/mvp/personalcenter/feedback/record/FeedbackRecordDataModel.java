/*
 * Response wrapper whose data field holds the paged record list.
 */
package com.solsatro.cn.mvp.personalcenter.feedback.record;

import com.solsatro.cn.base.BaseModel;

/**
 * 反馈记录
 */
public class FeedbackRecordDataModel extends BaseModel {

    public FeedbackRecordListModel data;

}
