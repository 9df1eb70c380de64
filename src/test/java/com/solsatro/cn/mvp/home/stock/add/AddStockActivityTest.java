/*
 * Drives the stock purchase screen against the fake server, checking tiered prices, totals and the
 * apply the server stores. One test goes from the home tab's stock entry to the pay screen and
 * reads the new apply back with server.find. The other edits a goods tier on the server, once
 * before the screen loads and once after, to check the minimum quantity both on the screen and on
 * the server. Both tests count applies with server.rows, so a refused submit is proven to store
 * nothing.
 */
package com.solsatro.cn.mvp.home.stock.add;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.stock.StockTestCase;
import com.solsatro.cn.mvp.home.stock.add.pay.AddStockActivity2;
import com.solsatro.cn.mvp.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddStockActivityTest extends StockTestCase {

    /**
     * Opens the screen directly and returns only once the goods list has loaded, so the quantity
     * fields exist.
     */
    private AddStockActivity open() {
        AddStockActivity activity = start(AddStockActivity.class);
        waitForText(activity, "浓香窖藏|");
        return activity;
    }

    /**
     * The tests index into this list by position, so they rely on all() returning the quantity
     * fields in a stable order; the tall screen from StockTestCase keeps every row laid out.
     */
    private static List<EditText> nums(AddStockActivity activity) {
        return all(activity.getWindow().getDecorView(), EditText.class);
    }

    @Test
    public void quantitiesPricedByTierMakeAnApplyToPay() throws Exception {
        loginHeadOffice();
        MainActivity main = main(0);
        click(main.findViewById(R.id.ll_stock_goods));
        AddStockActivity activity = openNext(main);
        waitForText(activity, "五年陈酿|进1 ~10瓶，200.00元/瓶|进11 ~50瓶，190.00元/瓶|进51瓶及以上，180.00元/瓶|");

        // 20 bottles fall in the 11~50 tier, so the row shows 20 × 190.00 = 3800.00.
        nums(activity).get(0).setText("20");
        nums(activity).get(2).setText("5");
        assertTrue(texts(activity).contains("20|瓶|¥3800.00|"));
        // The 5 bottles in the third field add 4550.00 − 3800.00 = 750.00, and the footer sums
        // both rows to 25 bottles.
        assertTrue(texts(activity).contains("共25瓶酒，合计：|¥4550.00|"));
        click(activity.findViewById(R.id.tv_submit));

        // The pay screen receives the apply id, the total as a two-decimal string and the apply's
        // number, and each is checked against the row the server stored.
        Intent pay = nextIntent(activity);
        assertEquals(AddStockActivity2.class, shadowOf(pay).getIntentClass());
        JsonObject apply = server.find("applies", "id", pay.getStringExtra("id"));
        assertEquals("4550.00", pay.getStringExtra("money"));
        assertEquals(apply.get("buyApplyNo").getAsString(), pay.getStringExtra("orderNo"));
        // The stored apply has supplyId 2, handlerId 1, status and paymentStatus both 0, 25
        // bottles and 4550.00.
        assertEquals("2|1|0|0|25|4550.00", String.join("|", apply.get("supplyId").getAsString(),
                apply.get("handlerId").getAsString(), apply.get("status").getAsString(),
                apply.get("paymentStatus").getAsString(), apply.get("buyNum").getAsString(),
                apply.get("totalAmount").getAsString()));
    }

    @Test
    public void tierBoundsMinimumQuantityAndTheServersRefusal() throws Exception {
        // Holds the live tier row of the second goods of supply 1, so each addProperty on it
        // changes what the server answers afterwards.
        JsonObject firstTier = server.where("supplyGoods", "supplyId", "1").get(1)
                .getAsJsonArray("specialList").get(0).getAsJsonObject();
        firstTier.addProperty("startNum", "6");
        loginHeadOffice();
        AddStockActivity activity = open();
        assertTrue(texts(activity).contains("十年陈酿|进6 ~10瓶，500.00元/瓶|"));

        // Submitting with every quantity empty is refused with a toast.
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("增加库存进货不能为空");
        // 档位两端都含：50 瓶仍是 11~50 档，51 瓶起是最后一档
        nums(activity).get(0).setText("50");
        // Both ends of a tier are included: 50 × 190.00 = 9500.00.
        assertTrue(texts(activity).contains("¥9500.00|"));
        nums(activity).get(0).setText("51");
        // 51 bottles reach the last tier: 51 × 180.00 = 9180.00.
        assertTrue(texts(activity).contains("共51瓶酒，合计：|¥9180.00|"));
        // 3 bottles are under this goods' tier start of 6, so the screen shows the minimum message
        // instead of submitting.
        nums(activity).get(1).setText("3");
        click(activity.findViewById(R.id.tv_submit));
        assertTrue(texts(activity).contains("该商品最低进货量为6|"));
        // The count stays at the seeded 6, so the refused submit stored no apply.
        assertEquals(6, server.rows("applies").size());

        // 页面打开后品牌方提高了最低进货量：服务器拒绝，不进入支付
        nums(activity).get(1).setText("6");
        // The open screen still holds the old start of 6, so only the server's check can catch the
        // new minimum of 8.
        firstTier.addProperty("startNum", "8");
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("该商品最低进货量为8");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(6, server.rows("applies").size());
    }
}
