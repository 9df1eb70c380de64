/*
 * Robolectric tests for the stock screen, which shows an account's stock total, goods rows and
 * latest stock applies, and links to the detail, add and record screens. Tests edit the test
 * server's rows, then post an UpdateStockRecordEvent or AddStockEvent to make the open screen
 * reload.
 */
package com.solsatro.cn.mvp.home.stock;

import android.content.Intent;
import android.view.View;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.event.AddStockEvent;
import com.solsatro.cn.mvp.event.UpdateStockRecordEvent;
import com.solsatro.cn.mvp.home.stock.add.AddStockActivity;
import com.solsatro.cn.mvp.home.stock.detailed.StockDetailedActivity;
import com.solsatro.cn.mvp.home.stock.stockrecord.StockRecordActivity;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.StockDetailsActivity;
import com.solsatro.cn.mvp.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StockActivityTest extends StockTestCase {

    @Test
    public void homeCounterOpensOwnStockAndLatestApplies() throws Exception {
        loginHeadOffice();
        MainActivity main = main(0);
        click(main.findViewById(R.id.ll_stock));
        StockActivity activity = openNext(main);

        // 350 is the total of the goods rows, 200 + 100 + 50; waiting for it means the stock load
        // came back.
        waitForText(activity, "350|");
        String shown = texts(activity);
        // The unpriced goods shows an empty price.
        assertTrue(shown, shown.contains("五年陈酿|399.00元|200|瓶|十年陈酿|899.00元|100|瓶|浓香窖藏||50|瓶|"));
        assertTrue(shown, shown.contains("25|瓶|当前状态：未支付|申请时间：2026-12-10 10:00:00|"
                + "进货数量：|10|瓶|当前状态：拒绝进货（进货失败）|申请时间：2026-12-05 10:00:00|"
                + "进货数量：|60|瓶|当前状态：进货成功|"));

        // 被拒的申请重新提交后，收到事件重新加载
        server.find("applies", "id", "2").addProperty("status", "0");
        // With apply 2 set back to status 0, posting the event with isUpdate set reloads the list
        // and shows it as pending.
        UpdateStockRecordEvent event = new UpdateStockRecordEvent();
        event.isUpdate = true;
        EventBus.getDefault().post(event);
        waitForText(activity, "10|瓶|当前状态：待处理|");

        click(nth(activity, R.id.item_layout, 0));
        Intent details = nextIntent(activity);
        // The first item is apply 3, whose id is passed to the details screen.
        assertEquals(StockDetailsActivity.class, shadowOf(details).getIntentClass());
        assertEquals("3", details.getStringExtra("id"));
        click(activity.findViewById(R.id.tv_detailed));
        assertEquals(StockDetailedActivity.class, nextScreen(activity));
        click(activity.findViewById(R.id.tv_add_stock));
        assertEquals(AddStockActivity.class, nextScreen(activity));
        click(activity.findViewById(R.id.tv_more));
        assertEquals(StockRecordActivity.class, nextScreen(activity));
    }

    @Test
    public void noStockNoticeAndEmptyPanelGiveWayWhenStockAndAppliesArrive() throws Exception {
        login("13800000005", "123456");
        StockActivity activity = start(StockActivity.class);
        View noStock = activity.findViewById(R.id.ll_no_stock), empty = activity.findViewById(R.id.ll_empty);
        // This account has no stock and no applies, so both the no-stock notice and the empty
        // panel show, and the more link is INVISIBLE rather than GONE.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noStock.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_more).getVisibility());

        // 进货成功后收到事件重新加载：有了库存和进货申请
        server.find("applies", "id", "6").addProperty("supplyId", "5");
        // Moving these server rows to supply 5 gives the account stock and an apply; the
        // AddStockEvent then makes the screen reload them.
        server.find("supplyGoods", "supplyId", "4").addProperty("supplyId", "5");
        AddStockEvent event = new AddStockEvent();
        event.isAddStock = true;
        EventBus.getDefault().post(event);
        waitForText(activity, "五年陈酿|");
        assertEquals(View.GONE, noStock.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_more).getVisibility());
    }
}
