package com.solsatro.cn.mvp.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

public class PersonalCenterFragmentTest extends AppTestCase {

    /** The personal tab of the main screen, as the app opens it after login. */
    public static View openTab() {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveBoolean(Constants.AUTO_LOGIN, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 3)).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCenterFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsTheSummaryAndRefreshes() throws Exception {
        loginHeadOffice();
        View tab = openTab();
        MainActivity activity = (MainActivity) tab.getContext();
        waitFor(() -> text(tab, R.id.tv_name).equals("总公司"));
        assertEquals("特约", text(tab, R.id.tv_type));
        assertEquals("138****0002", text(tab, R.id.tv_phone));
        assertEquals("350", text(tab, R.id.tv_stock));
        assertEquals("五年陈酿", text(tab, R.id.tv_goods_name1));
        assertEquals("200", text(tab, R.id.tv_num1));
        assertEquals("十年陈酿", text(tab, R.id.tv_goods_name2));
        assertEquals("共3次", text(tab, R.id.tv_stock_num));
        assertEquals("品牌方", text(tab, R.id.tv_supplier_name));
        assertEquals("共4家", text(tab, R.id.tv_agent_num));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_agent).getVisibility());

        // 下拉刷新取回服务器上的新数据
        server.find("supplyGoods", "storeNum", "200").addProperty("storeNum", 180);
        SwipeRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> text(tab, R.id.tv_stock).equals("330"));
        assertEquals("180", text(tab, R.id.tv_num1));

        click(tab.findViewById(R.id.ll_set));
        assertEquals(SetActivity.class, nextScreen(activity));
    }

    @Test
    public void ordinaryDealerSeesNoDealerEntryAndNoLoginOpensLogin() throws Exception {
        login("13800000004", "123456");
        View tab = openTab();
        MainActivity activity = (MainActivity) tab.getContext();
        waitFor(() -> text(tab, R.id.tv_type).equals("普通"));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_agent).getVisibility());
        assertEquals("共2次", text(tab, R.id.tv_stock_num));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_goods_name2).getVisibility());

        Constants.TOKEN = "";
        for (int id : new int[]{R.id.ll_set, R.id.ll_help_center, R.id.ll_feedback}) {
            click(tab.findViewById(id));
            assertEquals(LoginActivity.class, nextScreen(activity));
        }
    }
}
