/*
 * Login response wrapper; data holds the signed-in user's info and tokens.
 */
package com.solsatro.cn.mvp.login;

import com.solsatro.cn.base.BaseModel;

public class LoginDataModel extends BaseModel {
    public UserInfoModel data;
}
