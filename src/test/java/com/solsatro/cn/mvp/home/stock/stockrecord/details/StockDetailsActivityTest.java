/*
 * Resubmits a refused apply from its details page. The details show price, quantity, payment,
 * result and reason, and the pay button is hidden. Submitting resets status to 0, keeps payment
 * and amounts, and the record list that is still open reloads.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord.details;

import android.view.View;

import com.google.gson.JsonObject;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.stock.StockTestCase;
import com.solsatro.cn.mvp.home.stock.stockrecord.StockRecordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StockDetailsActivityTest extends StockTestCase {

    @Test
    public void refusedApplyIsResubmitted() throws Exception {
        loginHeadOffice();
        // The record list is kept open so that its reload after the resubmit can be checked.
        StockRecordActivity records = start(StockRecordActivity.class);
        waitForText(records, "拒绝进货（进货失败）");
        click(nth(records, R.id.item_layout, 1));
        StockDetailsActivity activity = openNext(records);

        waitForText(activity, "2026-12-05 10:00:00申请|");
        assertTrue(texts(activity).contains("十年陈酿|进货单价：¥500.00元|本次进货：10瓶|进货金额|5000.00|元|"
                + "支付方式|银行卡转账|支付金额|¥5000.00|进货结果|拒绝进货|拒绝原因|付款信息有误|"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_to_pay).getVisibility());

        click(activity.findViewById(R.id.tv_submit));
        waitForToast("提交成功");
        assertTrue(activity.isFinishing());
        JsonObject apply = server.find("applies", "id", "2");
        // Status is back to "0" while payment status, quantity and amount are unchanged.
        assertEquals("0|1|10|5000.00", String.join("|", apply.get("status").getAsString(),
                apply.get("paymentStatus").getAsString(), apply.get("buyNum").getAsString(),
                apply.get("totalAmount").getAsString()));
        // 记录列表重新加载
        waitForText(records, "10|瓶|当前状态：待处理|");
    }
}
