/*
 * Callbacks the presenter uses to deliver a list page and the unsettled summary to the screen.
 */
package com.solsatro.cn.mvp.home.logistics;

import com.solsatro.cn.base.BaseView;

interface LogisticsView extends BaseView {
    void getLogisticsList(LogisticsDataModel dataModel);
    void getNoAccountInfo(NoAccountDataModel dataModel);
}
