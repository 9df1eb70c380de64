/*
 * Tests the census screen. The sales list is paged by scrolling, and the stock ranking tab orders
 * dealers by quantity. A second test shows that a type-0 dealer gets only the sales list, titled
 * 销售明细. The first test edits server orders and an application before logging in, so the first load
 * already sees them.
 */
package com.solsatro.cn.mvp.home.census;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.HomeTestCase;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class CensusActivityTest extends HomeTestCase {

    @Test
    public void salesPageByScrollingAndRankingIsHighestFirst() throws Exception {
        // 4 张未支付订单付款后，已付款的订单共 13 行商品
        for (String orderNo : new String[]{"DD202612120012", "DD202612090009", "DD202612050005", "DD202612020002"}) {
            // Marking these four orders paid (payStatus "1") brings the paid orders to 13 goods
            // rows in total.
            server.find("orders", "orderNo", orderNo).addProperty("payStatus", "1");
        }
        // Application 4 set to status "2" counts as a successful purchase, which gives 南山 its 10
        // bottles in the ranking.
        server.find("applies", "id", "4").addProperty("status", "2");
        loginHeadOffice();
        CensusActivity activity = start(CensusActivity.class);
        RecyclerView sales = activity.findViewById(R.id.rv_census);
        // The first page is 10 rows, and scrolling to the end fetches the last 3 (10 + 3 = 13).
        waitFor(() -> texts(sales, R.id.tv_goods_name).size() >= 10);
        // Row 0 belongs to the newest order, DD202612120012, with 2 bottles at 369.00 each.
        assertEquals(Arrays.asList("五年陈酿", "2瓶", "订单号：DD202612120012", "单价：369.00/瓶", "2026-12-12 10:11:00"),
                Arrays.asList(texts(sales, R.id.tv_goods_name).get(0), texts(sales, R.id.tv_num).get(0),
                        texts(sales, R.id.tv_order_num).get(0), texts(sales, R.id.tv_price).get(0), texts(sales, R.id.tv_time).get(0)));
        scrollToEnd(sales);
        waitFor(() -> texts(sales, R.id.tv_goods_name).size() == 13);

        click(activity.findViewById(R.id.tv_stock_rank));
        RecyclerView rank = activity.findViewById(R.id.rv_stock_rank);
        assertEquals(View.VISIBLE, rank.getVisibility());
        // 天河 30 瓶、南山 10 瓶（进货成功的申请），其余 0
        assertEquals(Arrays.asList("天河特约经销商", "南山普通经销商"), texts(rank, R.id.tv_name).subList(0, 2));
        // All four dealers appear in descending order: 30, 10, then two dealers with 0.
        assertEquals(Arrays.asList("30", "10", "0", "0"), texts(rank, R.id.tv_num));
        assertEquals("账号类型：特约经销商", texts(rank, R.id.tv_type).get(0));
    }

    @Test
    public void dealerOfType0HasNoRankingTab() throws Exception {
        // 13800000004 logs in as a type-0 dealer, which has no sales rows and gets no bottom tab
        // bar.
        login("13800000004", "123456");
        CensusActivity activity = start(CensusActivity.class);
        waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
        // The title is read from the second child of the top view.
        assertEquals("销售明细", ((TextView) ((ViewGroup) activity.findViewById(R.id.topview)).getChildAt(1)).getText().toString());
    }
}
