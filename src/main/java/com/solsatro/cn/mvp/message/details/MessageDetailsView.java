/*
 * Callback the presenter uses to hand a fetched message to its screen.
 */
package com.solsatro.cn.mvp.message.details;

import com.solsatro.cn.base.BaseView;

interface MessageDetailsView extends BaseView {

    void getMessageDetails(MessageDetailsDataModel model);
}
