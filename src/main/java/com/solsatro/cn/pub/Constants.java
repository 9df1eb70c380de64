/*
 * Shared values. HOST and TOKEN are mutable statics: LauncherActivity sets TOKEN on auto login,
 * MainActivity reads it, and BasePresenter reads HOST when it builds its API service. The rest are
 * fixed IDs and preference keys.
 */
package com.solsatro.cn.pub;

/**
 * 常量
 */
public class Constants {
    /**
     * 服务器地址，不带结尾的“/”
     */
    public static String HOST = "http://127.0.0.1:8080";
    /**
     * 登录后的accessToken，未登录为空
     */
    public static String TOKEN = "";

    public static final String APP_ID_WX = "wx0000000000000000";
    public static final String APP_PAY_ID_WX = "wx0000000000000000";

    /**
     * SharedPreferences 的键
     */
    public static final String LOGIN_ID = "login_id";
    public static final String LOGIN_PASSWORD = "login_password";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String USER_INFO_MODEL = "user_info_model";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String IS_SHOW_GUIDE = "is_show_guide";
}
