/*
 * Checks where the launcher sends the user, based on saved preferences. First run goes to the
 * guide. Guide seen, auto-login on and a saved token and user info go to the main screen. Every
 * other case goes to login. Each test writes the preferences through PreferenceUtil first, then
 * launch builds the launcher and reads which screen it started.
 */
package com.solsatro.cn.mvp.main;

import android.content.Intent;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.mvp.guide.GuideActivity;
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.mvp.login.LoginDataModel;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LauncherActivityTest extends AppTestCase {

    /**
     * Returns the class of the started screen, or null if the launcher started none.
     */
    private Class<?> launch() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    private PreferenceUtil prefs() {
        return PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstRunShowsTheGuide() {
        assertEquals(GuideActivity.class, launch());
    }

    @Test
    public void savedSessionOpensTheMainScreen() throws Exception {
        LoginDataModel model = loginHeadOffice();
        prefs().saveBoolean(Constants.IS_SHOW_GUIDE, true);
        prefs().saveBoolean(Constants.AUTO_LOGIN, true);
        prefs().saveString(Constants.LOGIN_TOKEN, model.data.accessToken);
        prefs().saveUserInfo(Constants.USER_INFO_MODEL, model.data);
        // With the in-memory token and user cleared, the launcher can only reach the main screen
        // by restoring them from the preferences, which the asserts after launch check.
        Constants.TOKEN = "";
        ContextApplication.mUserInfoModel = null;

        assertEquals(MainActivity.class, launch());
        assertEquals(model.data.accessToken, Constants.TOKEN);
        assertEquals("总公司", ContextApplication.mUserInfoModel.info.supplyName);
    }

    @Test
    public void savedSessionWithTheFirstPasswordStillToSetOpensLogin() throws Exception {
        // LoginActivity saves the session before it opens 设置登录密码 for need "0"
        LoginDataModel model = login("13800000006", "888888");
        prefs().saveBoolean(Constants.IS_SHOW_GUIDE, true);
        prefs().saveBoolean(Constants.AUTO_LOGIN, true);
        prefs().saveString(Constants.LOGIN_TOKEN, model.data.accessToken);
        prefs().saveUserInfo(Constants.USER_INFO_MODEL, model.data);

        assertEquals(LoginActivity.class, launch());
    }

    @Test
    public void loggedOutOrGuideSeenOpensLogin() throws Exception {
        prefs().saveBoolean(Constants.IS_SHOW_GUIDE, true);
        // Guide seen but nothing else saved gives login.
        assertEquals(LoginActivity.class, launch());

        // 退出登录后 AUTO_LOGIN 为 false，保存的 token 不再使用
        LoginDataModel model = loginHeadOffice();
        prefs().saveString(Constants.LOGIN_TOKEN, model.data.accessToken);
        prefs().saveUserInfo(Constants.USER_INFO_MODEL, model.data);
        // A saved token and user info are not enough once AUTO_LOGIN is false.
        prefs().saveBoolean(Constants.AUTO_LOGIN, false);
        assertEquals(LoginActivity.class, launch());
    }
}
