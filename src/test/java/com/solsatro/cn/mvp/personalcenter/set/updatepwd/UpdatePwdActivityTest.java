/*
 * Robolectric test of the change-password screen. It requests an SMS code, submits a wrong code
 * and then the one the test server issued, and checks the stored password on the server, the
 * return to the main screen and the new token.
 */
package com.solsatro.cn.mvp.personalcenter.set.updatepwd;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.pub.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.solsatro.cn.mvp.login.LoginActivityTest.savedPassword;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class UpdatePwdActivityTest extends AppTestCase {

    /**
     * Types the same password into both password fields plus the code and taps submit, so the two
     * submissions differ only in the code.
     */
    private static void fill(UpdatePwdActivity activity, String password, String code) {
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) activity.findViewById(R.id.et_pwd_sure)).setText(password);
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(code);
        click(activity.findViewById(R.id.tv_submit));
    }

    @Test
    public void changeWithSmsCodeLogsInAgainOnThePersonalTab() throws Exception {
        String oldToken = loginHeadOffice().data.accessToken;
        UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        assertEquals("您的登录账号是138****0002的手机", text(activity.findViewById(R.id.tv_phone)));

        click(activity.findViewById(R.id.tv_get_verify_code));
        // The test waits for the tips line to appear, then checks that it names the head-office
        // account and that the button now counts down and can't be tapped again.
        waitFor(() -> activity.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);
        assertTrue(text(activity.findViewById(R.id.tv_tips)).contains(HEAD_OFFICE));
        assertTrue(text(activity.findViewById(R.id.tv_get_verify_code)).startsWith("重新获取"));
        assertFalse(activity.findViewById(R.id.tv_get_verify_code).isClickable());

        // 验证码不对：服务器拒绝
        fill(activity, "newpass1", "12345x");
        waitForToast("验证码错误");
        // The rejected submit leaves supplier 2's stored password at its starting value.
        assertEquals("123456", server.find("supplies", "id", "2").get("password").getAsString());

        // server.code reads back the code the test server issued for the head-office account.
        fill(activity, "newpass1", server.code(HEAD_OFFICE, "4"));
        Intent main = nextIntent(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is reopened with position 3, the personal tab.
        assertEquals(3, main.getIntExtra("position", 0));
        waitForToast("修改成功，请牢记新密码！");
        assertEquals("newpass1", server.find("supplies", "id", "2").get("password").getAsString());
        // After the change the token differs from the one held before, and the saved login
        // password is empty.
        assertNotEquals(oldToken, Constants.TOKEN);
        assertEquals("", savedPassword());
    }
}
