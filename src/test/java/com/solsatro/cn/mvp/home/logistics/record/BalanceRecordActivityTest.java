/*
 * Tests that the logistics screen's tv_look link opens the settlement records screen, which lists
 * the two settlement records with the newest request first.
 */
package com.solsatro.cn.mvp.home.logistics.record;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.ScreenTestCase;
import com.solsatro.cn.mvp.home.logistics.LogisticsActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BalanceRecordActivityTest extends ScreenTestCase {

    @Test
    public void settlementRecordsListNewestFirst() throws Exception {
        loginHeadOffice();
        LogisticsActivity logistics = start(LogisticsActivity.class);
        click(logistics.findViewById(R.id.tv_look));
        assertEquals(BalanceRecordActivity.class, nextScreen(logistics));

        BalanceRecordActivity activity = start(BalanceRecordActivity.class);
        HeaderRecyclerView list = activity.findViewById(R.id.recycleview);
        waitFor(() -> rows(list) == 2);
        // Settlement number, record count, amount, status and request time per row, with
        // 2026-11-15 ahead of 2026-10-15.
        assertTrue(texts(list).startsWith("JS202611150002|结算笔数：2笔|结算金额：¥1567.00|当前状态：结算中|申请时间：2026-11-15 09:00:00|"
                + "JS202610150001|结算笔数：3笔|结算金额：¥1936.00|当前状态：已结算|申请时间：2026-10-15 09:00:00|"));
    }
}
