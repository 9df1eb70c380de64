/*
 * Callback through which the presenter delivers the help-center response to its screen.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter;

import com.solsatro.cn.base.BaseView;

interface HelpCenterView extends BaseView {

    void getHelpCenterList(HelpCenterDataModel rsp);

}
