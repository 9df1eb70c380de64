/*
 * Callbacks the home presenter uses to return each response.
 */
package com.solsatro.cn.mvp.home;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;

interface HomeView extends BaseView {
    void getHomeInfo(HomeDataModel model);
    void getSystemMsg(HomeMsgDataModel model);
    void receiveMessage(BaseModel baseModel);
}
