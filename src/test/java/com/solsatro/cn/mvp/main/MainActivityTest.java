/*
 * Checks the main screen. The position extra picks the shown tab, both at start and on a new
 * intent. Start-up loads the area data, the unread count and the version check. A logout event
 * closes the screen, and an expired token shows a toast. Tabs are fragments of one fragment
 * manager, and the visible tab is taken as the first fragment that is not hidden.
 */
package com.solsatro.cn.mvp.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.event.LoginEvent;
import com.solsatro.cn.mvp.goods.GoodsFragment;
import com.solsatro.cn.mvp.home.HomeFragment;
import com.solsatro.cn.mvp.personalcenter.PersonalCenterFragment;
import com.solsatro.cn.pub.Constants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestCase {

    /**
     * Starts the main screen with the tab index in "position" and runs it through the full setup.
     */
    private ActivityController<MainActivity> open(int position) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("position", position);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Returns the first fragment that is not hidden, in fragment manager order, or null when all
     * are hidden.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void positionExtraPicksTheTab() throws Exception {
        loginHeadOffice();
        ActivityController<MainActivity> controller = open(3);
        assertTrue(shown(controller.get()) instanceof PersonalCenterFragment);

        // A new intent on the running screen switches it to tab 1.
        controller.newIntent(new Intent().putExtra("position", 1));
        assertTrue(shown(controller.get()) instanceof GoodsFragment);
        click(controller.get().findViewById(R.id.tv_home));
        assertTrue(shown(controller.get()) instanceof HomeFragment);
    }

    @Test
    public void startLoadsAreaDataAndUnreadCount() throws Exception {
        loginHeadOffice();
        MainActivity activity = open(0).get();
        // Area data fills the static lists of ContextApplication: two provinces, with city and
        // district names indexed by province and city.
        waitFor(() -> ContextApplication.mProvinceList.size() == 2);
        assertEquals("广东省", ContextApplication.mAreaData.get(0).name);
        assertEquals("深圳市", ContextApplication.mCityList.get(0).get(1));
        assertEquals("南山区", ContextApplication.mAreaList.get(0).get(1).get(0));

        TextView unread = activity.findViewById(R.id.tv_unread);
        // The badge stays hidden until the unread request returns, then shows 4.
        waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("4", unread.getText().toString());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        // Raising the stored version code of type "1" to 2 makes the server report a newer version
        // with this text.
        server.find("versions", "type", "1").addProperty("versionCode", 2);
        server.find("versions", "type", "1").addProperty("content", "修复问题");
        loginHeadOffice();
        open(0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("修复问题"));
    }

    @Test
    public void currentVersionShowsNoDialog() throws Exception {
        loginHeadOffice();
        open(0);
        // Arriving area data shows the start-up requests are back; idle then runs any posted work
        // before the check that no dialog opened.
        waitFor(() -> ContextApplication.mProvinceList.size() == 2);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutClosesTheMainScreen() throws Exception {
        loginHeadOffice();
        MainActivity activity = open(0).get();
        // A LoginEvent with isLogin false, posted on the default bus, finishes the screen.
        LoginEvent event = new LoginEvent();
        event.isLogin = false;
        EventBus.getDefault().post(event);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredTokenReachesShowError() {
        // The server refuses this token, and the refusal reaches the screen as this toast.
        Constants.TOKEN = "expired";
        open(0);
        waitForToast("登录已失效，请重新登录");
    }
}
