/*
 * Checks the two exits of the purchase success screen, each of which closes it. Finish returns to
 * the main screen with position 3, and next opens the details of apply 3 with its bottom buttons
 * hidden.
 */
package com.solsatro.cn.mvp.home.stock.add.pay.success;

import android.content.Intent;
import android.view.View;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.stock.StockTestCase;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.StockDetailsActivity;
import com.solsatro.cn.mvp.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddStockSuccessActivityTest extends StockTestCase {

    /**
     * Both exits finish the screen, so each check builds a fresh one with the same order number
     * and apply id.
     */
    private AddStockSuccessActivity open() {
        Intent intent = new Intent().putExtra("orderNo", "JH2026121000003").putExtra("id", "3");
        return start(AddStockSuccessActivity.class, intent);
    }

    @Test
    public void finishGoesToThePersonalTabAndNextToTheApply() throws Exception {
        loginHeadOffice();
        AddStockSuccessActivity activity = open();
        click(activity.findViewById(R.id.tv_finish));
        Intent main = nextIntent(activity);
        assertEquals(MainActivity.class, shadowOf(main).getIntentClass());
        assertEquals(3, main.getIntExtra("position", 0));
        assertTrue(activity.isFinishing());

        activity = open();
        click(activity.findViewById(R.id.tv_next));
        StockDetailsActivity details = openNext(activity);
        // Waiting for the apply time shows the details have loaded before the bottom bar is
        // checked.
        waitForText(details, "2026-12-10 10:00:00申请|");
        // 从成功页进入时不再显示底部按钮
        assertEquals(View.GONE, details.findViewById(R.id.ll_bottom).getVisibility());
        assertTrue(activity.isFinishing());
    }
}
