/*
 * Robolectric tests of the settings screen, run after logging in as the head office. The first
 * test checks that the phone number shows masked and that the customer-service row opens the
 * dialer through a confirm dialog. The second reaches settings from the personal tab, logs out,
 * and checks that the session is cleared and that the old token is refused afterwards.
 */
package com.solsatro.cn.mvp.personalcenter.set;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.mvp.personalcenter.personalinfo.PersonalInfoActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.openTab;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetActivityTest extends AppTestCase {

    @Test
    public void settingsShowTheMaskedPhoneAndCallCustomerService() throws Exception {
        loginHeadOffice();
        // Granted before the activity is built, so the tap on the call row runs with the phone
        // permission already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Only the first three and last four digits of the logged-in number are shown.
        assertEquals("138****0002", text(activity.findViewById(R.id.tv_phone)));

        click(activity.findViewById(R.id.tv_call_phone));
        // The tap opens an AlertDialog; ShadowDialog hands back the latest one shown, and its
        // message is the service number.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("400-000-0000", text(dialog.findViewById(android.R.id.message)));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming does not place a call: the next started intent is ACTION_DIAL with a tel: URI
        // built from the same number.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void logoutDropsTheTokenAndClosesTheMainScreen() throws Exception {
        // The token is kept so it can be put back after logout.
        String token = loginHeadOffice().data.accessToken;
        View tab = openTab();
        Activity main = (Activity) tab.getContext();
        // Robolectric only records started activities, so after the tap from the main screen's
        // ll_set row the SetActivity is built separately.
        click(tab.findViewById(R.id.ll_set));
        assertEquals(SetActivity.class, nextScreen(main));
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();

        click(activity.findViewById(R.id.tv_logout));
        assertEquals(LoginActivity.class, nextScreen(activity));
        // Logout finishes both the settings screen and the main screen beneath it, leaving only
        // the login screen.
        assertTrue(activity.isFinishing() && main.isFinishing());
        // Logout empties the token, drops the cached user and turns auto-login off; reading with
        // default true makes a missing key fail the check.
        assertEquals("", Constants.TOKEN);
        assertNull(ContextApplication.mUserInfoModel);
        assertFalse(PreferenceUtil.getInstance(activity).getBoolean(Constants.AUTO_LOGIN, true));
        // 旧 token 已失效
        Constants.TOKEN = token;
        // Opening this screen after restoring the old token by hand must end in the expired-login
        // toast.
        Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        waitForToast("登录已失效，请重新登录");
    }
}
