/*
 * Drives the goods price editor end to end: the details screen's price tab opens it, the test
 * types into its fields and submits, then checks the saved server row and what the price tab and
 * goods list show afterwards. editFromPriceTab, or a test building the screen itself, sets mEdit,
 * and the type, field and submit helpers all act on that field, so one of those must run first.
 * Tier rules are checked at three points: when focus leaves a count field, by the screen's own
 * toasts on submit, and by the server refusing a save, which leaves the page open.
 */
package com.solsatro.cn.mvp.goods.details.price.edit;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.goods.details.GoodsDetailsActivity;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.solsatro.cn.mvp.goods.details.GoodsDetailsActivityTest.openFromList;
import static com.solsatro.cn.mvp.goods.details.GoodsDetailsActivityTest.openGoodsTab;
import static com.solsatro.cn.mvp.goods.details.GoodsDetailsActivityTest.text;
import static com.solsatro.cn.mvp.goods.details.GoodsDetailsActivityTest.tiers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditPriceActivityTest extends AppTestCase {
    /**
     * The edit screen under test. Each helper below reads it, so it holds whichever screen was
     * built last.
     */
    private EditPriceActivity mEdit;

    /**
     * Sets the text straight into the EditText; its text watchers fire as with typing, so
     * dependent fields such as the next tier's left count update at once.
     */
    private void type(int id, String value) {
        ((EditText) mEdit.findViewById(id)).setText(value);
    }

    private String field(int id) {
        // Reads from the window's root view, so any view on the edit screen can be read, whether
        // it is an EditText or a plain TextView.
        return text(mEdit.getWindow().getDecorView(), id);
    }

    /** The edit screen that the price tab's button opens. */
    private View editFromPriceTab(GoodsDetailsActivity details) {
        // The price tab is the details screen's second fragment, at index 1.
        View price = details.getSupportFragmentManager().getFragments().get(1).getView();
        // The edit button is clicked only once the tab shows a shop price, that is, after its data
        // has arrived.
        waitFor(() -> text(price, R.id.tv_shop_price).length() > 0);
        click(price.findViewById(R.id.tv_edit_price));
        // The click only records the intent; the editor is built from that intent and taken
        // through setup by hand. The price tab is returned so a test can check it again after
        // saving.
        mEdit = Robolectric.buildActivity(EditPriceActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        return price;
    }

    private void submit() {
        click(mEdit.findViewById(R.id.tv_submit));
    }

    @Test
    public void savedPricesShowOnThePriceTabAndTheGoodsList() throws Exception {
        loginHeadOffice();
        MainActivity main = openGoodsTab();
        View price = editFromPriceTab(openFromList(main, 0));
        // The editor is prefilled from the stored row. The left count of tier 2 (11) follows the
        // right count of tier 1, and et_num1 (51) opens the last member tier.
        assertEquals("399.00", field(R.id.et_shop_price));
        assertEquals("369.00", field(R.id.et_discount_price));
        assertEquals("11", field(R.id.tv_left_num2));
        assertEquals("51", field(R.id.et_num1));
        assertEquals("270.00", field(R.id.et_price2));

        type(R.id.et_discount_price, "359");
        type(R.id.et_right_num1, "20");
        // A right count of 20 in tier 1 moves the start of tier 2 to 20 + 1 = 21.
        assertEquals("21", field(R.id.tv_left_num2));
        submit();
        // The screen closes only once the save has succeeded.
        waitFor(mEdit::isFinishing);
        // The first goods row of account 2 holds the price exactly as typed, with no decimals
        // added, and the start of its second special tier is 21.
        JsonObject row = server.where("supplyGoods", "supplyId", "2").get(0);
        assertEquals("359", row.get("discountPrice").getAsString());
        assertEquals("21", row.getAsJsonArray("specialList").get(1).getAsJsonObject().get("startNum").getAsString());

        // The price tab reloads without being reopened and formats the price with two decimals and
        // a unit.
        waitFor(() -> "359.00元/瓶".equals(text(price, R.id.tv_discount_price)));
        // Runs pending main-looper work so the tier list has been rebound before it is read.
        idle();
        // Only the boundaries moved, to 1~20, 21~50 and 51 and up. The ladder prices are still the
        // stored ones.
        assertEquals("进1 ~20瓶，260.00元/瓶|进21 ~50瓶，250.00元/瓶|进51瓶以上，240.00元/瓶|", tiers(price, R.id.list_member));
        // The goods list is the main screen's second fragment. Its first row is read only after it
        // has been laid out, because findViewByPosition returns null before that.
        HeaderRecyclerView list = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycleview);
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null
                && "359.00".equals(text(list.getLayoutManager().findViewByPosition(0), R.id.tv_rate_price)));
    }

    @Test
    public void tierChecksStopTheSaveUntilTheTablesAreRight() throws Exception {
        loginHeadOffice();
        // 新建订单页的“去设置”：只带商品id
        mEdit = Robolectric.buildActivity(EditPriceActivity.class, new Intent().putExtra("position", 1).putExtra("goodsId", "3")).setup().get();
        // The goods row this editor saves into. The same JsonObject is checked later, and it shows
        // the server's changes after the save.
        JsonObject row = server.where("supplyGoods", "supplyId", "2").get(2);
        // With an empty form, the first check is the left count of member tier 1.
        submit();
        waitForToast("请输入特约经销商一级进货左边数量");
        type(R.id.et_left_num1, "0");
        // A count of 0 is not accepted; the field is emptied instead.
        assertEquals("", field(R.id.et_left_num1));

        type(R.id.et_left_num1, "10");
        // The right count is checked when focus leaves the field. Here 5 is not greater than the
        // left count of 10, so a toast shows and focus is sent back.
        mEdit.findViewById(R.id.et_right_num1).requestFocus();
        type(R.id.et_right_num1, "5");
        mEdit.findViewById(R.id.et_ladder_price1).requestFocus();
        waitForToast("右边进货量必须大于左边");
        assertTrue(mEdit.findViewById(R.id.et_right_num1).hasFocus());

        type(R.id.et_left_num1, "1");
        type(R.id.et_right_num1, "10");
        type(R.id.et_ladder_price1, "260");
        type(R.id.et_right_num2, "50");
        type(R.id.et_ladder_price2, "250");
        // et_num1 follows the right count of tier 2: 50 + 1 = 51.
        assertEquals("51", field(R.id.et_num1));
        type(R.id.et_price1, "240");
        submit();
        // Once the member table is complete, the check moves on to the general dealer table.
        waitForToast("请输入普通经销商一级进货左边数量");

        type(R.id.et_left_num3, "1");
        type(R.id.et_right_num3, "20");
        type(R.id.et_ladder_price3, "290");
        type(R.id.et_right_num4, "100");
        type(R.id.et_ladder_price4, "280");
        type(R.id.et_price2, "270");
        submit();
        // Both tables pass, so the market price is the next required field.
        waitForToast("请输入市场价");

        // 三级起始量改得和二级不接：服务器拒绝，页面不关
        type(R.id.et_shop_price, "299");
        type(R.id.et_discount_price, "259");
        // 90 does not continue the general tiers, whose right count of 100 needs 101. The screen
        // lets it through, but the server refuses, and the null marketPrice shows that nothing was
        // stored.
        type(R.id.et_num2, "90");
        submit();
        waitForToast("阶梯进货量须从小到大连续设置");
        assertFalse(mEdit.isFinishing());
        assertTrue(row.get("marketPrice").isJsonNull());

        // 100 + 1 = 101 joins the tiers, so this save goes through.
        type(R.id.et_num2, "101");
        submit();
        waitFor(mEdit::isFinishing);
        assertEquals("299", row.get("marketPrice").getAsString());
        // Counts and prices are stored as strings. The open-ended last tier has an empty endNum.
        assertEquals("[{\"startNum\":\"1\",\"endNum\":\"20\",\"price\":\"290\"},{\"startNum\":\"21\",\"endNum\":\"100\",\"price\":\"280\"},"
                + "{\"startNum\":\"101\",\"endNum\":\"\",\"price\":\"270\"}]", row.get("averageList").toString());
        // Three special tiers: the two ladder tiers plus the one starting at et_num1.
        assertEquals(3, row.getAsJsonArray("specialList").size());
    }

    @Test
    public void prefilledTiersOutOfOrderAreCheckedWhenTheFieldIsLeft() throws Exception {
        // 存着的一级阶梯右边不大于左边：进页面不打字直接保存，服务器拒绝，页面不关
        server.where("supplyGoods", "supplyId", "2").get(0).getAsJsonArray("specialList").get(0).getAsJsonObject().addProperty("endNum", "1");
        loginHeadOffice();
        editFromPriceTab(openFromList(openGoodsTab(), 0));
        // Nothing is typed, so the screen's field checks never run and only the server catches the
        // order.
        submit();
        waitForToast("阶梯进货量须从小到大连续设置");
        assertFalse(mEdit.isFinishing());

        // Focusing the right count and then leaving it runs the check even without any typing.
        mEdit.findViewById(R.id.et_right_num1).requestFocus();
        mEdit.findViewById(R.id.et_ladder_price1).requestFocus();
        waitForToast("右边进货量必须大于左边");
        assertTrue(mEdit.findViewById(R.id.et_right_num1).hasFocus());
    }

    @Test
    public void ordinaryDealerSetsOnlyThePrices() throws Exception {
        // Logs in as an ordinary dealer account, whose goods rows belong to supply 4.
        login("13800000004", "123456");
        GoodsDetailsActivity details = openFromList(openGoodsTab(), 0);
        View info = details.getSupportFragmentManager().getFragments().get(0).getView();
        View price = editFromPriceTab(details);
        // 普通经销商：进货价是上级给普通经销商的，看不到也不填阶梯价
        waitFor(() -> tiers(info, R.id.list).startsWith("进1 ~10瓶，290.00元/瓶|"));
        // The member and general tier blocks are hidden both on the price tab and in the editor.
        assertEquals(View.GONE, price.findViewById(R.id.ll_member).getVisibility());
        assertEquals(View.GONE, price.findViewById(R.id.ll_general).getVisibility());
        assertEquals(View.GONE, mEdit.findViewById(R.id.ll_member).getVisibility());
        assertEquals(View.GONE, mEdit.findViewById(R.id.ll_general).getVisibility());

        type(R.id.et_discount_price, "379");
        submit();
        waitFor(mEdit::isFinishing);
        JsonObject row = server.where("supplyGoods", "supplyId", "4").get(0);
        assertEquals("379", row.get("discountPrice").getAsString());
        // The save sends no tiers for this account, so specialList is empty.
        assertEquals(0, row.getAsJsonArray("specialList").size());
        waitFor(() -> "379.00元/瓶".equals(text(price, R.id.tv_discount_price)));
    }
}
