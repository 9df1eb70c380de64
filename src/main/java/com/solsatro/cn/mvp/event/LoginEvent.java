/*
 * GoodsFragment reloads its goods list only when one arrives with isLogin true.
 */
package com.solsatro.cn.mvp.event;

/**
 * 登录刷新
 */

public class LoginEvent {

    public boolean isLogin;
}
