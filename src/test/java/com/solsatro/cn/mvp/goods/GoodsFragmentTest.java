/*
 * Tests the goods tab, fragment 1 of MainActivity, against the server's seed data: the row fields,
 * pull-to-refresh, reloading after a login event, how reused rows are rebound, and the
 * distribution page link. Each test edits the server's JSON rows between loads, so what the list
 * shows after a reload must come from a new fetch. The row() helper scrolls before reading,
 * because RecyclerView only binds rows that are laid out.
 */
package com.solsatro.cn.mvp.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.event.LoginEvent;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.pub.WebViewActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsFragmentTest extends AppTestCase {

    /**
     * Throws if the id is missing from the row or is not a TextView, which makes a bad id fail the
     * test loudly.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * findViewByPosition returns null until idling has laid the position out; inside waitFor that
     * null surfaces as an exception the wait retries on.
     */
    private static View row(HeaderRecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void listShowsPricesAndReloadsOnPullAndLogin() throws Exception {
        // 封面：服务器上的一张图片
        server.find("goods", "goodsId", "1").addProperty("coverImg", "/upload/wechat_qr.png");
        // Logging in first puts the token in place before the fragment's first request leaves.
        loginHeadOffice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 1)).setup().get();
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        HeaderRecyclerView list = tab.findViewById(R.id.recycleview);
        // The seed's head office has three goods.
        waitFor(() -> list.getInnerAdapter().getItemCount() == 3);
        View priced = row(list, 0);
        ImageView cover = priced.findViewById(R.id.iv_image);
        // Glide decodes in the background, so this waits for the bitmap that was fetched from the
        // cover path set above.
        waitFor(() -> cover.getDrawable() instanceof GlideBitmapDrawable);
        assertEquals("五年陈酿", text(priced, R.id.tv_name));
        assertEquals("货号：JX001", text(priced, R.id.tv_goods_num));
        assertEquals("399.00元/瓶", text(priced, R.id.tv_price));
        assertEquals("已设置", text(priced, R.id.tv_ladder_price));
        assertEquals("369.00", text(priced, R.id.tv_rate_price));
        assertEquals(View.GONE, priced.findViewById(R.id.tv_no_set).getVisibility());
        // Row 2 has no price in the seed, so both price fields read "未设置" and tv_no_set shows.
        View unpriced = row(list, 2);
        assertEquals("浓香窖藏", text(unpriced, R.id.tv_name));
        assertEquals("未设置", text(unpriced, R.id.tv_price));
        assertEquals("未设置", text(unpriced, R.id.tv_ladder_price));
        assertEquals(View.VISIBLE, unpriced.findViewById(R.id.tv_no_set).getVisibility());
        // 列表一次全部返回：滑到底不再取一遍接在后面
        ((GoodsFragment) main.getSupportFragmentManager().getFragments().get(1)).loadMoreData();
        // 6 rounds of 50 ms give a second page request time to land; the count staying at 3 shows
        // nothing was appended.
        settle(6);
        assertEquals(3, list.getInnerAdapter().getItemCount());

        // 下拉刷新：服务器上的新价格显示出来
        server.where("supplyGoods", "supplyId", "2").get(2).addProperty("marketPrice", "299");
        server.where("supplyGoods", "supplyId", "2").get(2).addProperty("discountPrice", "259");
        SwipeRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        // Calling the private listener directly triggers a refresh without a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> list.getInnerAdapter().getItemCount() == 3 && "259.00".equals(text(row(list, 2), R.id.tv_rate_price)));
        assertFalse(refresh.isRefreshing());

        // 换一个账号登录：列表换成它的商品
        login("13800000003", "123456");
        // The login helper only sets the session; the fragment reloads when it receives this
        // event.
        LoginEvent event = new LoginEvent();
        event.isLogin = true;
        EventBus.getDefault().post(event);
        // Dealer 13800000003 has two goods, one priced and one not.
        waitFor(() -> list.getInnerAdapter().getItemCount() == 2);
        assertEquals("379.00", text(row(list, 0), R.id.tv_rate_price));
        assertEquals("未设置", text(row(list, 1), R.id.tv_price));
    }

    @Test
    public void reusedRowsKeepNoCoverOrStrikeOfTheGoodsBefore() throws Exception {
        // Every row first gets a loaded cover so that each one can later be checked for a leftover
        // image.
        for (JsonObject goods : server.rows("goods")) {
            goods.addProperty("coverImg", "/upload/wechat_qr.png");
        }
        loginHeadOffice();
        View tab = main(1).getSupportFragmentManager().getFragments().get(1).getView();
        HeaderRecyclerView list = tab.findViewById(R.id.recycleview);
        waitFor(() -> list.getInnerAdapter().getItemCount() == 3);
        for (int i = 0; i < 3; i++) {
            ImageView cover = row(list, i).findViewById(R.id.iv_image);
            waitFor(() -> cover.getDrawable() instanceof GlideBitmapDrawable);
        }

        // 封面和价格都撤掉后刷新：各行显示默认图，“未设置”不带删除线
        for (JsonObject goods : server.rows("goods")) {
            // An empty path must bring back the default image instead of keeping the bitmap the
            // row held before.
            goods.addProperty("coverImg", "");
        }
        for (JsonObject row : server.where("supplyGoods", "supplyId", "2")) {
            // JsonNull makes the field serialise as null, which clears the market price for every
            // goods of supplier 2.
            row.add("marketPrice", JsonNull.INSTANCE);
        }
        SwipeRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The ladder text of row 0 turning "未设置" shows that the refreshed data has been bound.
        waitFor(() -> list.getInnerAdapter().getItemCount() == 3 && "未设置".equals(text(row(list, 0), R.id.tv_ladder_price)));
        // Lets late Glide loads finish, since one could otherwise replace the default image after
        // the checks.
        settle(4);
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            // getCreatedFromResId shows that the drawable came from the head_mail resource.
            assertEquals(R.mipmap.head_mail, shadowOf(((ImageView) row.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId());
            // Masking with the strike flag gives 0 only when the price is drawn without a line
            // through it.
            assertEquals(0, ((TextView) row.findViewById(R.id.tv_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Test
    public void distributionPageShowsTheSuppliersPricedGoods() throws Exception {
        loginHeadOffice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 1)).setup().get();
        click(main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_look));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // id=2 matches the supplyId of the head office's supply rows used above.
        assertEquals(server.host() + "/ztx/index?id=2&isAPP=1", intent.getStringExtra("url"));
        // 个人中心的“我的分销页”打开同一个页面
        click(main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.ll_retail));
        assertEquals(intent.getStringExtra("url"), shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        // The shadow records the URL that the page's WebView loaded.
        assertEquals(intent.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        // Fetches the page directly, because the shadow WebView renders nothing; the HTML must
        // list only goods that have a discount price.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(intent.getStringExtra("url")).build()).execute()) {
            String html = response.body().string();
            assertTrue(html, html.contains("<h1>总公司</h1>") && html.contains("五年陈酿 369元/瓶") && html.contains("十年陈酿 829元/瓶"));
            assertFalse(html, html.contains("浓香窖藏"));
        }
    }
}
