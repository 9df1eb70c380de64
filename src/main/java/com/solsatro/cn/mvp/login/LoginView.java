/*
 * Callback through which the login presenter delivers a successful login response.
 */
package com.solsatro.cn.mvp.login;

import com.solsatro.cn.base.BaseView;

public interface LoginView extends BaseView {
    void mobileLogin(LoginDataModel model);
}
