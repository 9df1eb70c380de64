/*
 * Callback through which the presenter hands a fetched page to the activity.
 */
package com.solsatro.cn.mvp.personalcenter.feedback.record;

import com.solsatro.cn.base.BaseView;

/**
 * 反馈记录
 */
interface FeedBackRecordView extends BaseView {
    void getFeedbackRecord(FeedbackRecordDataModel model);
}
