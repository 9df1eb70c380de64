/*
 * Callbacks SetPwdPresenter uses to deliver the code-request and password-reset results back to
 * SetPwdActivity.
 */
package com.solsatro.cn.mvp.login.setpwd;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;
import com.solsatro.cn.mvp.login.verifycode.VerifyCodeModel;

interface SetPwdView extends BaseView {
    void sendVerifyCode(VerifyCodeModel verifyCodeModel);
    void setNewPwd(BaseModel baseModel);
}
