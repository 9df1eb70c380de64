/*
 * Tests the logistics detail screen. It taps the eighth row of the collection list, checks that
 * the started intent carries that record's id as a string extra, then starts the detail screen
 * with that intent. It checks the labelled fields, including the settler name set on the server
 * beforehand.
 */
package com.solsatro.cn.mvp.home.logistics.details;

import android.content.Intent;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.ScreenTestCase;
import com.solsatro.cn.mvp.home.logistics.LogisticsActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogisticsDetailsActivityTest extends ScreenTestCase {

    @Test
    public void rowOpensTheCollectionRecord() throws Exception {
        // Gives record 5 a settler name so the 结算人 (settler) field has a value to check.
        server.find("logistics", "id", "5").addProperty("clearName", "张会计");
        loginHeadOffice();
        LogisticsActivity logistics = start(LogisticsActivity.class);
        HeaderRecyclerView list = logistics.findViewById(R.id.recycleview);
        waitFor(() -> rows(list) > 0);
        // the eighth row: a record being settled
        list.scrollToPosition(7);
        // Scrolling and then idling lays out position 7, so its view holder exists before the
        // click.
        idle();
        click(list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.item_layout));
        Intent intent = shadowOf(logistics).getNextStartedActivity();
        assertEquals("5", intent.getStringExtra("id"));

        LogisticsDetailsActivity activity = start(LogisticsDetailsActivity.class, intent);
        waitFor(() -> texts(activity.findViewById(R.id.tv_serial_num)).equals("SF1000000005|"));
        // Labels and values come joined with "|". The settlement time is empty, shown as two
        // separators in a row.
        assertTrue(texts(activity).contains("|运单号：|SF1000000005|订单号：|DD202611050105|"
                + "代收金额：|¥369.00|代收时间：|2026-11-08 15:00:00|收货人：|何先生|结算状态：|结算中|结算人：|张会计|结算时间：||"
                + "银行卡号：|622202000000000002|开户行：|中国工商银行|持卡人：|总公司|"));
    }
}
