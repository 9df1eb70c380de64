/*
 * Tests the goods details screen, whose fragment 0 holds the base info and fragment 1 the prices.
 * Static helpers open it the way a user does, from a row of the goods tab, or read texts and tier
 * rows from a tab. The tests check that the seed's values are shown, that they survive the
 * activity being recreated, and that editing prices is blocked while the details have not loaded.
 */
package com.solsatro.cn.mvp.goods.details;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailsActivityTest extends AppTestCase {

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows a tier list shows. */
    public static String tiers(View tab, int id) {
        // A ListView has children only for rows it has laid out, so tiers that are off screen
        // would be missing from the result.
        ListView list = tab.findViewById(id);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_desc)).getText()).append("|");
        }
        return rows.toString();
    }

    /** The goods screen that tapping a row of the goods tab opens. */
    public static GoodsDetailsActivity openFromList(MainActivity main, int position) {
        HeaderRecyclerView list = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycleview);
        // The row exists only after the goods list has arrived and been laid out.
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        list.getLayoutManager().findViewByPosition(position).findViewById(R.id.item_layout).performClick();
        // The recorded intent carries the goods id of the tapped row into the details screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
    }

    public static MainActivity openGoodsTab() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 1)).setup().get();
    }

    @Test
    public void baseInfoAndPriceTabsShowTheGoods() throws Exception {
        loginHeadOffice();
        GoodsDetailsActivity details = openFromList(openGoodsTab(), 0);
        View info = details.getSupportFragmentManager().getFragments().get(0).getView();
        View price = details.getSupportFragmentManager().getFragments().get(1).getView();
        // Waits for both fragments, because each one fills its views from its own reply.
        waitFor(() -> "五年陈酿".equals(text(info, R.id.tv_goods_name)) && text(price, R.id.tv_shop_price).length() > 0);
        // A further idle runs work that was posted after the texts were set, such as the tier
        // lists being laid out.
        idle();
        assertEquals("JX001", text(info, R.id.tv_goods_code));
        assertEquals("2021年", text(info, R.id.tv_year));
        assertEquals("酱香型", text(info, R.id.tv_type));
        assertEquals("500ml", text(info, R.id.tv_volume));
        assertEquals("53%", text(info, R.id.tv_percent));
        // 进货价：上级（品牌方）给特约经销商的阶梯价
        assertEquals("进1 ~10瓶，200.00元/瓶|进11 ~50瓶，190.00元/瓶|进51瓶以上，180.00元/瓶|", tiers(info, R.id.list));

        assertEquals("399.00元/瓶", text(price, R.id.tv_shop_price));
        assertEquals("369.00元/瓶", text(price, R.id.tv_discount_price));
        assertEquals("进1 ~10瓶，260.00元/瓶|进11 ~50瓶，250.00元/瓶|进51瓶以上，240.00元/瓶|", tiers(price, R.id.list_member));
        assertEquals("进1 ~10瓶，290.00元/瓶|进11 ~50瓶，280.00元/瓶|进51瓶以上，270.00元/瓶|", tiers(price, R.id.list));
    }

    @Test
    public void recreatedScreenStillShowsTheGoods() throws Exception {
        loginHeadOffice();
        // launch() keeps the controller, which recreate() needs, and closes the screen at
        // teardown.
        ActivityController<GoodsDetailsActivity> screen = launch(GoodsDetailsActivity.class, new Intent().putExtra("goodsId", "1"));
        waitFor(() -> "五年陈酿".equals(text(screen.get().getSupportFragmentManager().getFragments().get(0).getView(), R.id.tv_goods_name)));
        // 旋转屏幕：两个页面由 FragmentManager 恢复
        screen.recreate();
        // After recreate() get() returns the new instance, so the fragments are looked up again
        // rather than reusing views from the destroyed one.
        View info = screen.get().getSupportFragmentManager().getFragments().get(0).getView();
        View price = screen.get().getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> "五年陈酿".equals(text(info, R.id.tv_goods_name)) && "369.00元/瓶".equals(text(price, R.id.tv_discount_price)));
        // This toast would mean the restored fragments came back without their goods.
        assertFalse(ShadowToast.showedToast("商品数据丢失"));
    }

    @Test
    public void editPriceWaitsForTheDetails() throws Exception {
        loginHeadOffice();
        // With the server stopped, the details request fails and the details are never loaded.
        server.stop();
        GoodsDetailsActivity details = start(GoodsDetailsActivity.class, new Intent().putExtra("goodsId", "1"));
        settle(6);
        click(details.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_edit_price));
        // No started activity means the edit tap was ignored because no details had loaded.
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
