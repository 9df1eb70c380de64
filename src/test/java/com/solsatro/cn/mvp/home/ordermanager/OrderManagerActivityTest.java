/*
 * Tests the order manager screen. Two entries on the main screen open it: the home tile and the
 * ll_order view. It then checks the all-orders tab paging from 10 to 12, and the tabs that filter
 * to unpaid orders and to cash-on-delivery orders. Each tab's list is reached through the
 * activity's mLists fragments. An UpdateOrderEvent reloads the lists after server orders change. A
 * second test shows a reload for one dealer picking up orders moved to it and paging through them.
 */
package com.solsatro.cn.mvp.home.ordermanager;

import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.event.UpdateOrderEvent;
import com.solsatro.cn.mvp.home.ScreenTestCase;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderManagerActivityTest extends ScreenTestCase {

    private static HeaderRecyclerView list(OrderManagerActivity activity, int tab) {
        // Each tab's fragment holds its own list under the same id, so the lookup goes through
        // that tab's fragment view.
        return activity.mLists.get(tab).getView().findViewById(R.id.recycleview);
    }

    @Test
    public void homeOpensTheOrdersPagedFilteredByTabAndReloaded() throws Exception {
        loginHeadOffice();
        MainActivity main = tapHomeTile("订单管理");
        assertEquals(OrderManagerActivity.class, nextScreen(main));
        click(main.findViewById(R.id.ll_order));
        assertEquals(OrderManagerActivity.class, nextScreen(main));

        OrderManagerActivity activity = start(OrderManagerActivity.class);
        HeaderRecyclerView all = list(activity, 0);
        waitFor(() -> rows(all) == 10);
        // Child 1 is read as the first order row; child 0 is not an order.
        String first = texts(all.getChildAt(1));
        assertTrue(first, first.startsWith("褚女士|未支付|待发货|2026-12-12 10:11:00|五年陈酿|  x2|¥369.00|合计：|¥738.00|"));
        scrollToEnd(all);
        waitFor(() -> rows(all) == 12);

        ViewGroup tabs = activity.findViewById(R.id.tab);
        // Tab 1 shows unpaid orders and tab 3 shows cash-on-delivery orders, as the following
        // assertions check.
        click(tabs.getChildAt(1));
        HeaderRecyclerView unpaid = list(activity, 1);
        waitFor(() -> rows(unpaid) == 4);
        assertTrue(texts(unpaid).contains("郑先生|未支付|"));
        assertFalse(texts(unpaid).contains("已支付"));
        click(tabs.getChildAt(3));
        HeaderRecyclerView cash = list(activity, 3);
        waitFor(() -> rows(cash) == 2);
        assertTrue(texts(cash).startsWith("吴女士|货到付款|已发货|"));

        // Setting payStatus "2" turns this order into cash on delivery, so after the reload that
        // tab grows from 2 to 3.
        server.find("orders", "orderNo", "DD202612050005").addProperty("payStatus", "2");
        UpdateOrderEvent event = new UpdateOrderEvent();
        event.isUpdate = true;
        EventBus.getDefault().post(event);
        waitFor(() -> rows(cash) == 3);
        assertTrue(texts(cash).contains("钱先生|货到付款|"));
    }

    @Test
    public void aReloadPagesThroughOrdersAddedSince() throws Exception {
        // 13800000003 is the dealer with supplyId "3", which starts with 2 orders.
        login("13800000003", "123456");
        OrderManagerActivity activity = start(OrderManagerActivity.class);
        HeaderRecyclerView all = list(activity, 0);
        waitFor(() -> rows(all) == 2);
        // nine more orders for this dealer: two pages now
        for (JsonObject order : server.where("orders", "supplyId", "2").subList(0, 9)) {
            order.addProperty("supplyId", "3");
        }
        UpdateOrderEvent event = new UpdateOrderEvent();
        event.isUpdate = true;
        EventBus.getDefault().post(event);
        waitFor(() -> rows(all) >= 10);
        scrollToEnd(all);
        waitFor(() -> rows(all) == 11);
    }
}
