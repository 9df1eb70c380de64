/*
 * Checks the stock ledger opened from the stock screen. Rows show a signed quantity, a movement
 * type and the remaining stock, newest first; scrolling loads a second page, and tapping a row
 * starts nothing.
 */
package com.solsatro.cn.mvp.home.stock.detailed;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.stock.StockActivity;
import com.solsatro.cn.mvp.home.stock.StockTestCase;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StockDetailedActivityTest extends StockTestCase {

    @Test
    public void ledgerPagesThroughStockMovements() throws Exception {
        loginHeadOffice();
        StockActivity stock = start(StockActivity.class);
        click(stock.findViewById(R.id.tv_detailed));
        StockDetailedActivity activity = openNext(stock);

        // Read from oldest to newest, 220 minus 10 gives 210, and minus 10 again gives 200.
        waitForText(activity, "五年陈酿|-10|交易类型：订单发货|剩余库存：200|2026-12-06 10:00:00|");
        assertTrue(texts(activity).contains("五年陈酿|-10|交易类型：为经销商充库存|剩余库存：210|"));
        assertTrue(texts(activity).contains("五年陈酿|+60|交易类型：进货|剩余库存：220|"));
        // 第二页：最早的一条
        ((RecyclerView) activity.findViewById(R.id.recycleview)).scrollBy(0, 100000);
        waitForText(activity, "五年陈酿|+190|交易类型：进货|剩余库存：190|2026-11-01 10:00:00|");
        // The end text shows that the second page was the last.
        waitForText(activity, "没有更多了");
        // 明细行没有可打开的页面：点了什么也不启动
        click(nth(activity, R.id.item_layout, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
