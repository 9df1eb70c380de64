/*
 * Checks the dealer detail screen. It opens a dealer from the manager list and checks the shown
 * fields and goods rows, including that a recycled goods row drops the previous price. It then
 * drives the upgrade, disable and enable buttons. Each action pops up a confirmation, whose
 * question confirm() reads before tapping its sure button. The test then waits for the screen to
 * change and checks the matching field of the dealer record on the server. open() logs in and
 * waits until the bottom button bar is visible, which marks the details as loaded.
 */
package com.solsatro.cn.mvp.home.agentmanager.details;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.HomeTestCase;
import com.solsatro.cn.mvp.home.agentmanager.AgentManagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AgentDetailsActivityTest extends HomeTestCase {

    private AgentDetailsActivity open(String id) throws Exception {
        loginHeadOffice();
        AgentDetailsActivity activity = start(AgentDetailsActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> activity.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Confirms the popup that shows now and answers its question. */
    private static String confirm() {
        // Takes the newest popup window recorded by Robolectric for the application. A preceding
        // click must have shown it.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The question is read before the sure button is tapped, so callers can assert the dealer
        // name quoted in it.
        String question = ((TextView) popup.findViewById(R.id.tv_content)).getText().toString();
        click(popup.findViewById(R.id.tv_sure));
        return question;
    }

    private static String text(AgentDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedDealerShowsItsInfoAndGoods() throws Exception {
        loginHeadOffice();
        AgentManagerActivity manager = start(AgentManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.recycleview);
        waitFor(() -> texts(list, R.id.tv_name).size() == 4);
        // Picks the row whose name matches and clicks its item_layout child, which carries the
        // click handling.
        click(shownRow(list, R.id.tv_name, "天河特约经销商").findViewById(R.id.item_layout));
        AgentDetailsActivity activity = openNext(manager);
        RecyclerView goods = activity.findViewById(R.id.recycleview);
        // Two price rows mean the goods list has loaded, so the header fields are filled too.
        waitFor(() -> texts(goods, R.id.tv_price).size() == 2);

        // Fields are compared in one list in this order: name, type, area, street address, phone,
        // state, stock.
        assertEquals(Arrays.asList("天河特约经销商", "特约经销商", "广东省 广州市 天河区", "中山路3号", "13800000003", "启用（成功邀请）", "25"),
                Arrays.asList(text(activity, R.id.tv_name), text(activity, R.id.tv_type), text(activity, R.id.tv_area),
                        text(activity, R.id.tv_address), text(activity, R.id.tv_phone), text(activity, R.id.tv_state), text(activity, R.id.tv_stock)));
        assertEquals(Arrays.asList("五年陈酿", "十年陈酿"), texts(goods, R.id.tv_name));
        assertEquals(Arrays.asList("20", "5"), texts(goods, R.id.tv_stock));
        assertEquals("进货单价：¥379.00元", texts(goods, R.id.tv_price).get(0));
        // 第 2 行的商品还没有进货价：复用第 1 行时不留下它的价格
        View reused = rebind(goods, rebind(goods, null, 0), 1).itemView;
        assertEquals("", ((TextView) reused.findViewById(R.id.tv_price)).getText().toString());
        // This dealer is already special, so the upgrade button is hidden. Its account is enabled,
        // so the toggle offers "禁用账号" (disable account).
        assertEquals(View.GONE, activity.findViewById(R.id.tv_upgrade_agent).getVisibility());
        assertEquals("禁用账号", text(activity, R.id.tv_forbidden));
    }

    @Test
    public void upgradeMakesTheDealerSpecialAndHidesTheButton() throws Exception {
        // Dealer 4 is a common dealer, which is why the upgrade button starts out visible.
        AgentDetailsActivity activity = open("4");
        View upgrade = activity.findViewById(R.id.tv_upgrade_agent);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        click(upgrade);
        assertEquals("确认将“南山普通经销商”升级为特约经销商吗？", confirm());
        waitFor(() -> upgrade.getVisibility() == View.GONE);
        // After the upgrade the server record's type becomes "1", the value for special dealers.
        assertEquals("1", server.find("supplies", "id", "4").get("type").getAsString());
    }

    @Test
    public void disableThenEnableFlipsTheStatusAndTheButton() throws Exception {
        AgentDetailsActivity activity = open("4");
        TextView forbidden = activity.findViewById(R.id.tv_forbidden);
        click(forbidden);
        assertEquals("确认禁用“南山普通经销商”的账号吗？", confirm());
        waitFor(() -> "启用账号".equals(forbidden.getText().toString()));
        // Disabling stores status "3" and shows 禁用 (disabled). Re-enabling below stores status "2"
        // and shows 启用（成功邀请） (enabled).
        assertEquals("3", server.find("supplies", "id", "4").get("status").getAsString());
        assertEquals("禁用", text(activity, R.id.tv_state));

        click(forbidden);
        assertEquals("确认启用“南山普通经销商”的账号吗？", confirm());
        waitFor(() -> "禁用账号".equals(forbidden.getText().toString()));
        assertEquals("启用（成功邀请）", text(activity, R.id.tv_state));
        assertEquals("2", server.find("supplies", "id", "4").get("status").getAsString());
    }
}
