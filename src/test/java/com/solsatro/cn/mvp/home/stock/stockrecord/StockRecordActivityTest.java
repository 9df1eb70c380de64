/*
 * Checks the apply list reached from the personal tab. Each row shows quantity, state and time,
 * newest first, and tapping a row opens the details for that apply's id.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord;

import android.content.Intent;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.stock.StockTestCase;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.StockDetailsActivity;
import com.solsatro.cn.mvp.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StockRecordActivityTest extends StockTestCase {

    @Test
    public void personalCentreOpensOwnAppliesWithTheirStates() throws Exception {
        loginHeadOffice();
        // Tab 3 is the personal centre, which holds the apply list entry.
        MainActivity main = main(3);
        click(main.findViewById(R.id.ll_goods_apply));
        StockRecordActivity activity = openNext(main);

        waitForText(activity, "25|瓶|当前状态：未支付|申请时间：2026-12-10 10:00:00|"
                + "进货数量：|10|瓶|当前状态：拒绝进货（进货失败）|申请时间：2026-12-05 10:00:00|"
                + "进货数量：|60|瓶|当前状态：进货成功|申请时间：2026-12-01 10:00:00|");
        // Row 1 is the refused 10-bottle apply, which the server holds as id 2.
        click(nth(activity, R.id.item_layout, 1));
        Intent details = nextIntent(activity);
        assertEquals(StockDetailsActivity.class, shadowOf(details).getIntentClass());
        assertEquals("2", details.getStringExtra("id"));
    }
}
