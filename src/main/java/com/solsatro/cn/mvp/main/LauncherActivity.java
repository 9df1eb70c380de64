/*
 * Chooses the first screen from saved preferences, starts it, and finishes itself so that Back
 * does not return here. The guide flag is checked first. Auto login needs the flag, a non-empty
 * saved token, and a saved user whose need is not "0".
 */
package com.solsatro.cn.mvp.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.mvp.guide.GuideActivity;
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.mvp.login.UserInfoModel;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.PreferenceUtil;

/**
 * 启动页：第一次打开进引导页；自动登录时恢复保存的登录信息进主页面；否则（或首次密码还没设置）进登录页
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(getApplicationContext());
        String token = preferenceUtil.getString(Constants.LOGIN_TOKEN, "");
        UserInfoModel userInfo = preferenceUtil.getUserInfo(Constants.USER_INFO_MODEL);
        Class<?> next;
        if (!preferenceUtil.getBoolean(Constants.IS_SHOW_GUIDE, false)) {
            next = GuideActivity.class;
        } else if (preferenceUtil.getBoolean(Constants.AUTO_LOGIN, false) && !TextUtils.isEmpty(token) && userInfo != null
                && !"0".equals(userInfo.need)) {
            // These are restored before MainActivity starts, because its onResume reads
            // Constants.TOKEN to fetch the unread count.
            Constants.TOKEN = token;
            ContextApplication.mUserInfoModel = userInfo;
            next = MainActivity.class;
        } else {
            next = LoginActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
