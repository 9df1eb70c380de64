/*
 * Signed-in user's profile plus the access token, refresh token, expiry time and password-setup
 * flag.
 */
package com.solsatro.cn.mvp.login;

import com.solsatro.cn.base.BaseModel;

public class UserInfoModel extends BaseModel {
    public UserModel info;
    public String accessToken;
    public String refreshToken;
    public String expireTime;

    /**
     * 0之前没设置过密码
     */
    public String need;
}
