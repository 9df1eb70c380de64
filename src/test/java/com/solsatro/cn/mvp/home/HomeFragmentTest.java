/*
 * Tests the main screen's home tab (position 0) against seeded server data: the dashboard counts
 * and latest apply, reloads on pull-to-refresh and on returning to the screen, notices that open
 * and mark themselves read, and the shortcuts and grid tiles that open screens. Each reload test
 * first changes server rows in place and then triggers the reload, so the new text proves that
 * data was fetched again. The dealer account gets fewer tiles and no add button.
 */
package com.solsatro.cn.mvp.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.addagent.AddAgentActivity;
import com.solsatro.cn.mvp.home.agentgoodsstock.AgentGoodsStockActivity;
import com.solsatro.cn.mvp.home.agentmanager.AgentManagerActivity;
import com.solsatro.cn.mvp.home.census.CensusActivity;
import com.solsatro.cn.mvp.home.logistics.LogisticsActivity;
import com.solsatro.cn.mvp.home.membermanager.MemberManagerActivity;
import com.solsatro.cn.mvp.home.ordermanager.OrderManagerActivity;
import com.solsatro.cn.mvp.home.stock.StockActivity;
import com.solsatro.cn.mvp.home.stock.add.AddStockActivity;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.StockDetailsActivity;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.mvp.message.details.MessageDetailsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends HomeTestCase {

    /**
     * Reads the text of a view on the main screen.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsCountsAndLatestApplyAndReloads() throws Exception {
        loginHeadOffice();
        ActivityController<MainActivity> controller = launch(MainActivity.class, new Intent().putExtra("position", 0));
        MainActivity activity = controller.get();
        // The state of the latest apply is waited on as a sign that the dashboard data has
        // arrived.
        waitFor(() -> "未支付".equals(text(activity, R.id.tv_state)));
        // 12 orders, 22 bottles sold in paid / cash-on-delivery orders, 350 in stock, 7 waiting to ship
        assertEquals(Arrays.asList("12", "22", "350", "7"), Arrays.asList(text(activity, R.id.tv_order),
                text(activity, R.id.tv_sale_total), text(activity, R.id.tv_stock), text(activity, R.id.tv_order_num)));
        // The newest-stock list shows two lines. Its items are NewestStockModel objects.
        ListView lines = activity.findViewById(R.id.list);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("浓香窖藏", ((NewestStockModel) lines.getAdapter().getItem(1)).name);

        // 下拉刷新
        server.find("applies", "id", "3").addProperty("paymentStatus", "1");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // setRefreshing would not call the listener, so the private mListener is read and
        // onRefresh is called directly, as a pull gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> "处理中".equals(text(activity, R.id.tv_state)));

        // 回到首页时重新加载
        server.find("applies", "id", "3").addProperty("status", "2");
        // The row is found by its stock of 50 and set to 40, so the stock total drops from 350 to
        // 340.
        server.find("supplyGoods", "storeNum", "50").addProperty("storeNum", 40);
        // The pause, stop, start and resume round trip is what triggers the reload on return.
        controller.pause().stop().start().resume();
        waitFor(() -> "进货成功".equals(text(activity, R.id.tv_state)));
        assertEquals("340", text(activity, R.id.tv_stock));
    }

    @Test
    public void firstApplyShowsOnReloadAfterADashboardWithoutOne() throws Exception {
        login("13800000005", "123456");
        ActivityController<MainActivity> controller = launch(MainActivity.class, new Intent().putExtra("position", 0));
        MainActivity activity = controller.get();
        View apply = activity.findViewById(R.id.ll_goods_stock);
        // This account starts with no apply, so the latest-apply block is hidden.
        waitFor(() -> apply.getVisibility() == View.GONE);
        // Moving apply 6 to supply 5 gives the block an apply to show on the next reload.
        server.find("applies", "id", "6").addProperty("supplyId", "5");
        controller.pause().stop().start().resume();
        waitFor(() -> "进货成功".equals(text(activity, R.id.tv_state)));
        assertEquals(View.VISIBLE, apply.getVisibility());
    }

    @Test
    public void tappingANoticeMarksItReadAndOpensIt() throws Exception {
        loginHeadOffice();
        MainActivity activity = main(0);
        RecyclerView notices = activity.findViewById(R.id.recycleview);
        waitFor(() -> notices.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_notice).getVisibility());
        View first = notices.getChildAt(0);
        // The notice id is taken from the row's description by removing its fixed prefix.
        String id = ((TextView) first.findViewById(R.id.tv_desc)).getText().toString().replace("系统通知", "");

        click(first.findViewById(R.id.item_layout));
        Intent next = nextIntent(activity);
        assertEquals(MessageDetailsActivity.class, shadowOf(next).getIntentClass());
        assertEquals(id, next.getStringExtra("id"));
        // A status of 1 on the message row means it was marked read by the tap.
        assertEquals("1", server.find("messages", "id", id).get("status").getAsString());
    }

    @Test
    public void shortcutsAndTilesOpenTheirScreensAndDealerOnesNeedType1() throws Exception {
        loginHeadOffice();
        MainActivity activity = main(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_add).getVisibility());
        // The clicks follow this order, so the list of opened screens lines up with the expected
        // classes below.
        int[] shortcuts = {R.id.tv_add, R.id.ll_order, R.id.ll_today_order, R.id.ll_sale_total, R.id.ll_stock,
                R.id.ll_stock_goods, R.id.ll_goods_stock};
        List<Class<?>> opened = new ArrayList<>();
        for (int id : shortcuts) {
            click(activity.findViewById(id));
            opened.add(nextScreen(activity));
        }
        assertEquals(Arrays.asList(AddAgentActivity.class, OrderManagerActivity.class, OrderManagerActivity.class,
                CensusActivity.class, StockActivity.class, AddStockActivity.class, StockDetailsActivity.class), opened);

        GridView grid = activity.findViewById(R.id.grid_view);
        opened.clear();
        // Each tile is clicked through the grid's item click, with its position also passed as the
        // id.
        for (int i = 0; i < grid.getCount(); i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            opened.add(nextScreen(activity));
        }
        assertEquals(Arrays.asList(AgentManagerActivity.class, AgentGoodsStockActivity.class, OrderManagerActivity.class,
                LogisticsActivity.class, MemberManagerActivity.class, CensusActivity.class), opened);

        // 普通经销商：没有添加按钮和经销商相关的格子
        login("13800000004", "123456");
        MainActivity dealer = main(0);
        assertEquals(View.GONE, dealer.findViewById(R.id.tv_add).getVisibility());
        GridView dealerGrid = dealer.findViewById(R.id.grid_view);
        List<Object> tiles = new ArrayList<>();
        for (int i = 0; i < dealerGrid.getCount(); i++) {
            tiles.add(dealerGrid.getItemAtPosition(i));
        }
        // The dealer grid's items are plain title strings; four tiles remain.
        assertEquals(Arrays.asList("订单管理", "物流核销", "会员管理", "销售统计"), tiles);
    }
}
