/*
 * Callback that receives the personal base info loaded by the presenter.
 */
package com.solsatro.cn.mvp.personalcenter;

import com.solsatro.cn.base.BaseView;

interface PersonalCenterView extends BaseView {
    void getBaseInfo(PersonBaseInfoDataModel model);
}
