/*
 * Callback the presenter calls with each fetched page of balance records.
 */
package com.solsatro.cn.mvp.home.logistics.record;

import com.solsatro.cn.base.BaseView;

interface BalanceRecordView extends BaseView {
    void getBalanceRecordList(BalanceRecordDataModel model);
}
