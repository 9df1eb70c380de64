package com.solsatro.cn.mvp.main;

import com.solsatro.cn.base.BaseView;

/**
 * MainPresenter calls these after each request succeeds.
 */
interface MainView extends BaseView {
    void checkVersion(VersionDataModel model);
    void getAreaData(AreaDataModel model);
    void getUnReadMsgNum(UnReadMsgNumModel model);
}
