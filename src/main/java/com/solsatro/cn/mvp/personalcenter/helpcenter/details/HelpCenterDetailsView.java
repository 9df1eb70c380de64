/*
 * Callback the presenter uses to deliver a fetched article to the screen.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter.details;

import com.solsatro.cn.base.BaseView;

interface HelpCenterDetailsView extends BaseView {

    void getHelpCenterDetails(HelpCenterDetailsDataModel dataModel);
}
