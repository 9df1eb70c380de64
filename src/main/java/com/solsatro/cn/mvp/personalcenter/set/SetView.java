/*
 * Callback the settings presenter uses to hand the logout reply back to the screen.
 */
package com.solsatro.cn.mvp.personalcenter.set;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;

interface SetView extends BaseView {

    void loginOut(BaseModel model);
}
