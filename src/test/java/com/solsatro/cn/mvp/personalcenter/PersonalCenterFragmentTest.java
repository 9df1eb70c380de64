/*
 * Robolectric tests for the personal tab of the main screen, plus static helpers that the other
 * personal-center tests import. Each test logs in through AppTestCase, opens the tab and waits for
 * the server's data to reach the views before asserting. Tests then change rows on the test server
 * and drive a refresh or a tap. The expected numbers follow from the seed rows plus those edits.
 */
package com.solsatro.cn.mvp.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.mvp.personalcenter.set.SetActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonalCenterFragmentTest extends AppTestCase {

    /** The personal tab of the main screen, as the app opens it after a login. */
    public static View openTab() {
        // The flag is stored before the activity is built, so anything read during setup already
        // sees it. The extra asks MainActivity for position 3.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveBoolean(Constants.AUTO_LOGIN, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 3)).setup().get();
        // Only the fragments attached to the support fragment manager are searched. If no
        // PersonalCenterFragment is among them the method returns null, and callers fail on their
        // first findViewById.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCenterFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    public static String text(View view) {
        // The cast is unchecked: an id that is not a TextView throws ClassCastException, and a
        // missing view throws NullPointerException.
        return ((TextView) view).getText().toString();
    }

    /** Checks the texts shown: pairs of view id and text. */
    public static void assertTexts(View root, Object... idsAndTexts) {
        // Arguments alternate between id and expected text. An odd count overruns the array, and a
        // non-Integer id fails the cast.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], text(root.findViewById((Integer) idsAndTexts[i])));
        }
    }

    /** Taps a choice of the picture popup (camera, gallery) and answers the screen it starts. */
    public static Intent choose(Activity activity, int choice) {
        // Reads the application's latest popup window, so a popup must already be showing and must
        // contain the given choice id.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice));
        // Consumes the next started intent, or returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A picture file on the device (a copy of one of the seed's pictures). */
    public static File picture() throws Exception {
        // Each call makes a new temp file, so repeated calls give distinct paths. The relative
        // resource name resolves against the server package.
        File file = File.createTempFile("picture", ".png");
        try (InputStream in = StandInServer.class.getResourceAsStream("pictures/wechat_qr.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    @Test
    public void tabShowsTheSummaryAndRefreshes() throws Exception {
        loginHeadOffice();
        View tab = openTab();
        waitFor(() -> text(tab.findViewById(R.id.tv_name)).equals("总公司"));
        assertTexts(tab, R.id.tv_type, "特约", R.id.tv_phone, "138****0002", R.id.tv_stock, "350",
                R.id.tv_goods_name1, "五年陈酿", R.id.tv_num1, "200", R.id.tv_goods_name2, "十年陈酿", R.id.tv_num2, "100",
                R.id.tv_stock_num, "共3次", R.id.tv_supplier_name, "品牌方", R.id.tv_agent_num, "共4家");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_agent).getVisibility());

        // 下拉刷新取回服务器上的新数据
        server.find("supplyGoods", "storeNum", "200").addProperty("storeNum", 180);
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read by reflection. If the library renames that field, this test breaks.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(tab.findViewById(R.id.refreshLayout));
        // Calling the listener directly runs the refresh without a swipe gesture.
        refresh.onRefresh();
        // The seed stock of 350 minus the 20 taken from the 200 row gives 330.
        waitFor(() -> text(tab.findViewById(R.id.tv_stock)).equals("330"));
        // 只剩一种商品有库存记录：第二行整行隐藏
        for (JsonObject row : server.where("supplyGoods", "supplyId", "2").subList(1, 3)) {
            row.addProperty("supplyId", "0");
        }
        refresh.onRefresh();
        waitFor(() -> text(tab.findViewById(R.id.tv_stock)).equals("180"));
        for (int id : new int[]{R.id.tv_goods_name2, R.id.tv_num2, R.id.tv_unit2}) {
            assertEquals(View.GONE, tab.findViewById(id).getVisibility());
        }

        click(tab.findViewById(R.id.ll_set));
        // The tab's context is the MainActivity hosting the fragment, which is where the started
        // screen is recorded.
        assertEquals(SetActivity.class, nextScreen((MainActivity) tab.getContext()));
    }

    @Test
    public void ordinaryDealerSeesNoDealerEntryAndNoLoginOpensLogin() throws Exception {
        login("13800000004", "123456");
        View tab = openTab();
        // For this account the dealer entry is hidden, the stock count reads 2, and only one goods
        // row shows.
        waitFor(() -> text(tab.findViewById(R.id.tv_type)).equals("普通"));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_agent).getVisibility());
        assertTexts(tab, R.id.tv_stock_num, "共2次");
        assertEquals(View.GONE, tab.findViewById(R.id.tv_goods_name2).getVisibility());

        // With the token cleared, each of the three entries opens LoginActivity instead of its own
        // screen.
        Constants.TOKEN = "";
        for (int id : new int[]{R.id.ll_set, R.id.ll_help_center, R.id.ll_feedback}) {
            click(tab.findViewById(id));
            assertEquals(LoginActivity.class, nextScreen((MainActivity) tab.getContext()));
        }
    }
}
