package com.solsatro.cn.mvp.login.verifycode;

import com.solsatro.cn.base.BaseModel;

/**
 * 发送验证码的返回
 */
public class VerifyCodeModel extends BaseModel {
}
