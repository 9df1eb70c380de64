/*
 * Callback the presenter uses to hand a loaded member page to the screen.
 */
package com.solsatro.cn.mvp.home.membermanager;

import com.solsatro.cn.base.BaseView;

interface MemberManagerView extends BaseView {
    void getMemberList(MemberDataModel data);
}
