/*
 * Callbacks through which the presenter returns the sent-code, password-change and follow-up login
 * responses, on top of BaseView's error display.
 */
package com.solsatro.cn.mvp.personalcenter.set.updatepwd;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;
import com.solsatro.cn.mvp.login.LoginDataModel;
import com.solsatro.cn.mvp.login.verifycode.VerifyCodeModel;

public interface UpdatePwdView extends BaseView {

    public void sendVerifyCode(VerifyCodeModel response);
    public void updatePwd(BaseModel response);
    public void mobileLogin(LoginDataModel response);
}
