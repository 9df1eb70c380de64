/*
 * Callback the presenter uses to deliver a loaded profile to the screen.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo;

import com.solsatro.cn.base.BaseView;

interface PersonalInfoView extends BaseView {
    void getPersonalInfo(PersonInfoDataModel dataModel);
}
