/*
 * Checks login: the field validation messages, a head office login that fills the static session
 * and stores no password, and a refused password. It also checks the first login of an account
 * that must set its password with an SMS code before it reaches the main screen. Each submit
 * builds a fresh LoginActivity. Results are read from toasts, the next started screen and the
 * static Constants and ContextApplication fields.
 */
package com.solsatro.cn.mvp.login;

import android.widget.EditText;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.login.firstsetpwd.FirstSetPwdActivity;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /**
     * Builds a new screen on every call, so input from an earlier check never carries over.
     */
    private LoginActivity submit(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        click(activity.findViewById(R.id.tv_login));
        return activity;
    }

    /** The password kept in the preferences (none: auto-login needs only the token). */
    public static String savedPassword() {
        return PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).getString(Constants.LOGIN_PASSWORD, null);
    }

    @Test
    public void formChecksShowTheScreensMessages() {
        // The checks run in order: empty phone, a 7-digit phone, empty password; each submit shows
        // its own latest toast.
        submit("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        submit("1380000", "123456");
        assertEquals("手机号格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        submit(HEAD_OFFICE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginOpensTheMainScreen() {
        LoginActivity activity = submit(HEAD_OFFICE, "123456");
        assertEquals(MainActivity.class, nextScreen(activity));
        // Type "1" is the head office account in the fixture.
        assertEquals("1", ContextApplication.mUserInfoModel.info.type);
        assertFalse(Constants.TOKEN.isEmpty());
        assertEquals("", savedPassword());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity activity = submit(HEAD_OFFICE, "654321");
        waitForToast("手机号或密码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void accountWithoutPasswordSetsOneFirst() {
        // This account's first login leads to the set-password screen, not the main screen.
        LoginActivity login = submit("13800000006", "888888");
        assertEquals(FirstSetPwdActivity.class, nextScreen(login));

        FirstSetPwdActivity activity = Robolectric.buildActivity(FirstSetPwdActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_get_verify_code));
        // The code request is done once the fake server holds a type "4" code for this number,
        // which the test then types in.
        waitFor(() -> server.code("13800000006", "4") != null);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("abc12345");
        ((EditText) activity.findViewById(R.id.et_pwd_sure)).setText("abc12345");
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(server.code("13800000006", "4"));
        click(activity.findViewById(R.id.tv_submit));

        assertEquals(MainActivity.class, nextScreen(activity));
        assertEquals("修改成功，请牢记新密码！", ShadowToast.getTextOfLatestToast());
        assertEquals("", savedPassword());
        // 新密码登录后不再要求设置密码
        assertEquals(MainActivity.class, nextScreen(submit("13800000006", "abc12345")));
    }
}
