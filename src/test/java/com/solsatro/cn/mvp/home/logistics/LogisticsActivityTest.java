/*
 * Tests the logistics collection screen for the head office. The home tile leads to it, and it
 * shows a paged list with a summary bar of how many records can be settled and their total. A
 * second test shows rows that appear after a reload hide the empty hint. Both tests change the
 * logistics records on the server, then post an UpdateLogisticsEvent with isUpdate set and wait
 * for the reload to reflect the change.
 */
package com.solsatro.cn.mvp.home.logistics;

import android.view.View;

import com.google.gson.JsonObject;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.event.UpdateLogisticsEvent;
import com.solsatro.cn.mvp.home.ScreenTestCase;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LogisticsActivityTest extends ScreenTestCase {

    @Test
    public void homeOpensTheCollectionsPagedUnderTheSummaryAndReloads() throws Exception {
        loginHeadOffice();
        // Taps the home tile by its label. The screen it would start is checked here, then started
        // directly.
        MainActivity main = tapHomeTile("物流核销");
        assertEquals(LogisticsActivity.class, nextScreen(main));

        LogisticsActivity activity = start(LogisticsActivity.class);
        HeaderRecyclerView list = activity.findViewById(R.id.recycleview);
        View summary = activity.findViewById(R.id.ll_no_data);
        // The test waits for both the first page of 10 rows and the summary bar before checking
        // either.
        waitFor(() -> rows(list) == 10 && summary.getVisibility() == View.VISIBLE);
        assertTrue(texts(list).startsWith("许女士|¥1107.00|订单号：DD202611270112|当前状态：未结算|"));
        // The summary's texts join with "|": 7 settleable records totalling ¥5439.00. The 申请结算
        // (apply for settlement) button is enabled while the count is above zero.
        assertEquals("可结算7笔，合计|¥5439.00|申请结算|", texts(summary));
        assertTrue(activity.findViewById(R.id.tv_balance).isEnabled());
        scrollToEnd(list);
        // 12 records in all: the first page of 10 plus 2 more on scrolling.
        waitFor(() -> rows(list) == 12);

        // all sent to settlement elsewhere: nothing left to settle
        for (JsonObject record : server.where("logistics", "clearStatus", "0")) {
            // Status "0" shows as 未结算 (unsettled) and "2" as 结算中 (being settled). Moving every
            // unsettled record to "2" leaves nothing to settle.
            record.addProperty("clearStatus", "2");
        }
        UpdateLogisticsEvent event = new UpdateLogisticsEvent();
        event.isUpdate = true;
        EventBus.getDefault().post(event);
        waitFor(() -> texts(summary).equals("可结算0笔，合计|¥0.00|申请结算|"));
        // With zero records the settle button is disabled.
        assertFalse(activity.findViewById(R.id.tv_balance).isEnabled());
        waitFor(() -> texts(list).startsWith("许女士|¥1107.00|订单号：DD202611270112|当前状态：结算中|"));
    }

    @Test
    public void rowsThatArriveOnReloadHideTheEmptyHint() throws Exception {
        // Moving the head office's records (supplyId "2") to supplyId "0" makes the first load
        // come back empty.
        List<JsonObject> records = server.where("logistics", "supplyId", "2");
        for (JsonObject record : records) {
            record.addProperty("supplyId", "0");
        }
        loginHeadOffice();
        LogisticsActivity activity = start(LogisticsActivity.class);
        HeaderRecyclerView list = activity.findViewById(R.id.recycleview);
        View empty = activity.findViewById(R.id.ll_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // 刷新后有了记录：空提示消失
        for (JsonObject record : records) {
            record.addProperty("supplyId", "2");
        }
        UpdateLogisticsEvent event = new UpdateLogisticsEvent();
        event.isUpdate = true;
        EventBus.getDefault().post(event);
        waitFor(() -> rows(list) == 10);
        // Once rows arrive, the empty hint must be gone, not shown alongside them.
        assertEquals(View.GONE, empty.getVisibility());
    }
}
