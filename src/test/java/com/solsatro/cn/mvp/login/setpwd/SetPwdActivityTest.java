/*
 * Checks the password reset for the head office number by SMS code. The issued code leads back to
 * login, after which the new password works; a wrong code is refused with a toast.
 */
package com.solsatro.cn.mvp.login.setpwd;

import android.view.View;
import android.widget.EditText;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SetPwdActivityTest extends AppTestCase {

    /**
     * tv_tips turning visible marks that the code request has returned, so the code exists on the
     * server before submit.
     */
    private SetPwdActivity requestCode() {
        SetPwdActivity activity = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText(HEAD_OFFICE);
        click(activity.findViewById(R.id.tv_get_verify_code));
        waitFor(() -> activity.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);
        return activity;
    }

    private void submit(SetPwdActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.et_pwd_sure)).setText("newpass1");
        click(activity.findViewById(R.id.tv_submit));
    }

    @Test
    public void resetWithTheIssuedCodeThenLogIn() throws Exception {
        SetPwdActivity activity = requestCode();
        // Type "3" is the code kind that this screen requests.
        submit(activity, server.code(HEAD_OFFICE, "3"));
        assertEquals(LoginActivity.class, nextScreen(activity));
        // Logging in with the new password returns the head office name.
        assertEquals("总公司", login(HEAD_OFFICE, "newpass1").data.info.supplyName);
    }

    @Test
    public void wrongCodeIsRefused() {
        SetPwdActivity activity = requestCode();
        // Picks a code that differs from the issued one: if the server issued "000000", "111111"
        // is used instead.
        submit(activity, "000000".equals(server.code(HEAD_OFFICE, "3")) ? "111111" : "000000");
        waitForToast("验证码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
