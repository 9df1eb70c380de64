/*
 * Tests the settlement request screen. The first test starts it from the logistics summary's
 * button with the intent that button produced. It checks the prefilled description and card
 * details, then submits and checks the outcome: the next screen, the toast, the new balance record
 * and the changed logistics records. It also checks that the collection screen reloads to zero.
 * The second test builds the intent by hand. It shows an empty card number stopped before any
 * request, and a server refusal for records already in settlement that adds no balance row.
 */
package com.solsatro.cn.mvp.home.logistics.balance;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.ScreenTestCase;
import com.solsatro.cn.mvp.home.logistics.LogisticsActivity;
import com.solsatro.cn.mvp.home.logistics.record.BalanceRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubmitBalanceActivityTest extends ScreenTestCase {

    private SubmitBalanceActivity open(Intent intent) {
        SubmitBalanceActivity activity = start(SubmitBalanceActivity.class, intent);
        // A filled account name marks the card details as loaded from the server.
        waitFor(() -> text(activity, R.id.et_account_name).length() > 0);
        return activity;
    }

    private static String text(SubmitBalanceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unsettledRecordsAreSentToSettlement() throws Exception {
        loginHeadOffice();
        LogisticsActivity logistics = start(LogisticsActivity.class);
        View settle = logistics.findViewById(R.id.tv_balance);
        waitFor(() -> logistics.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        click(settle);
        // The intent the logistics screen fired is reused, so the submit screen gets the same
        // extras the real flow passes.
        Intent intent = shadowOf(logistics).getNextStartedActivity();
        assertEquals(SubmitBalanceActivity.class.getName(), intent.getComponent().getClassName());

        SubmitBalanceActivity activity = open(intent);
        // The description repeats the summary's 7 records and ¥5439.00.
        assertEquals("您正在申请结算7笔物流代收款项，共计金额¥5439.00元，为保证成功结算，请认真核对您的收款信息！", text(activity, R.id.tv_desc));
        assertEquals("622202000000000002", text(activity, R.id.tv_bank_num));
        assertEquals("中国工商银行", text(activity, R.id.tv_bank));
        assertEquals("总公司", text(activity, R.id.et_account_name));
        click(activity.findViewById(R.id.tv_balance));
        assertEquals(BalanceRecordActivity.class, nextScreen(activity));
        assertTrue(ShadowToast.showedToast("申请成功，财务会在3个工作日内结算，请耐心等待！"));
        // On success the screen opens the settlement records, shows the toast and finishes itself.
        assertTrue(activity.isFinishing());

        // Two balance records existed before, so this request creates record 3, holding the 7
        // records and 5439.00.
        JsonObject balance = server.find("balances", "id", "3");
        assertEquals("7", balance.get("clearNum").getAsString());
        assertEquals("5439.00", balance.get("clearAmount").getAsString());
        // Record 6 moves to clearStatus "2" (being settled), and record 12 takes the card holder
        // name from the form.
        assertEquals("2", server.find("logistics", "id", "6").get("clearStatus").getAsString());
        assertEquals("总公司", server.find("logistics", "id", "12").get("cardName").getAsString());
        // the collection list reloaded: nothing left to settle
        waitFor(() -> texts(logistics.findViewById(R.id.ll_no_data)).startsWith("可结算0笔，合计|¥0.00|"));
        assertFalse(settle.isEnabled());
    }

    @Test
    public void emptyCardAndSettledRecordsAreRefused() throws Exception {
        loginHeadOffice();
        // The intent asks to settle record 1 alone, for 369.00. The server treats that record as
        // already settled or in settlement.
        Intent intent = new Intent().putExtra("num", 1).putExtra("money", "369.00")
                .putExtra("ids", new ArrayList<>(Collections.singletonList("1")));
        SubmitBalanceActivity activity = open(intent);
        ((TextView) activity.findViewById(R.id.tv_bank_num)).setText("");
        click(activity.findViewById(R.id.tv_balance));
        // The empty-card check raises its toast at once, with no wait, so no request is made.
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.tv_bank_num)).setText("622202000000000002");
        click(activity.findViewById(R.id.tv_balance));
        waitForToast("记录已结算或正在结算");
        // After the server refuses, the button is enabled again and the balance table still has
        // its 2 rows.
        assertTrue(activity.findViewById(R.id.tv_balance).isEnabled());
        assertEquals(2, server.rows("balances").size());
    }
}
