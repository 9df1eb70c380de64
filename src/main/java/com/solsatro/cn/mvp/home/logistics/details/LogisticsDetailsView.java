/*
 * Callback delivering a loaded logistics detail response to the screen.
 */
package com.solsatro.cn.mvp.home.logistics.details;

import com.solsatro.cn.base.BaseView;

interface LogisticsDetailsView extends BaseView {

    void getLogisticsDetails(LogisticsDetailsDataModel model);
}
