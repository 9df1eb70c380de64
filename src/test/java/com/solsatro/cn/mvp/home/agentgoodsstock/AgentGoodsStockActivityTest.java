/*
 * Tests the head office's list of dealers' stock applies, opened from the second home tile. It
 * checks the rows built from seeded applies, and a reload when an UpdateGoodsStockEvent with
 * isUpdate set is posted on the default EventBus. It also checks that tapping a row passes that
 * apply's id to the details screen, and that paging still works after a reload once more applies
 * exist. Extra applies are made by posting to the server's HTTP API with a dealer's token, so no
 * dealer screens are involved.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock;

import android.content.Intent;
import android.widget.AdapterView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.event.UpdateGoodsStockEvent;
import com.solsatro.cn.mvp.home.agentgoodsstock.details.AgentGoodsStockDetailsActivity;
import com.solsatro.cn.mvp.home.stock.StockTestCase;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AgentGoodsStockActivityTest extends StockTestCase {

    @Test
    public void homeTileListsTheDealersApplies() throws Exception {
        loginHeadOffice();
        MainActivity main = main(0);
        tapItem((AdapterView<?>) main.findViewById(R.id.grid_view), 1);
        AgentGoodsStockActivity activity = openNext(main);

        // Rows read as name, type, state, region, amount and time joined by bars, newest first
        // within each dealer's block.
        waitForText(activity, "南山普通经销商|普通|进货成功|所在地区：广东省 深圳市|本次进货：10|2026-12-03 10:00:00|"
                + "南山普通经销商|普通|待处理|所在地区：广东省 深圳市|本次进货：7|2026-12-09 10:00:00|"
                + "天河特约经销商|特约|待处理|所在地区：广东省 广州市|本次进货：30|2026-12-08 10:00:00|");

        // Status 1 on apply 5 shows as a failed stock apply once the list reloads.
        server.find("applies", "id", "5").addProperty("status", "1");
        UpdateGoodsStockEvent event = new UpdateGoodsStockEvent();
        event.isUpdate = true;
        // Only an event with isUpdate set is posted here, and it makes the list fetch again.
        EventBus.getDefault().post(event);
        waitForText(activity, "进货失败|所在地区：广东省 深圳市|本次进货：7|");

        // The third row is apply 4, whose id goes to the details screen.
        click(nth(activity, R.id.item_layout, 2));
        Intent details = nextIntent(activity);
        assertEquals(AgentGoodsStockDetailsActivity.class, shadowOf(details).getIntentClass());
        assertEquals("4", details.getStringExtra("id"));
    }

    /** Posts a JSON body to the server as the account with this token; the reply's data. */
    private JsonElement post(String token, String path, String body) throws Exception {
        // The token is sent in the accessToken header, and the body is posted as JSON.
        Request request = new Request.Builder().url(server.host() + path).header("accessToken", token)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // try-with-resources closes the response; only the data field of the reply is returned.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
    }

    @Test
    public void aReloadPagesThroughAppliesAddedSince() throws Exception {
        // The dealer's token is kept for the API calls, and then the app logs in as the head
        // office to view the list.
        String dealer = login("13800000004", "123456").data.accessToken;
        loginHeadOffice();
        AgentGoodsStockActivity activity = start(AgentGoodsStockActivity.class);
        HeaderRecyclerView list = activity.findViewById(R.id.recycleview);
        waitForText(activity, "天河特约经销商|");
        // the dealer applies and pays eight times more: two pages now
        for (int i = 0; i < 8; i++) {
            // addStore creates an apply for five of goods 1, and payConfirm with the returned id
            // pays it with paymentType 0.
            String id = post(dealer, "/api/ztx/buyApply/addStore", "{\"list\":[{\"goodsId\":\"1\",\"num\":5}]}")
                    .getAsJsonObject().get("id").getAsString();
            post(dealer, "/api/ztx/buyApply/payConfirm", "{\"id\":\"" + id + "\",\"paymentType\":0}");
        }
        UpdateGoodsStockEvent event = new UpdateGoodsStockEvent();
        event.isUpdate = true;
        EventBus.getDefault().post(event);
        // One row of the inner adapter is the load-more row, so this waits for a first page of at
        // least 10 applies.
        waitFor(() -> list.getInnerAdapter().getItemCount() - 1 >= 10);
        scrollToEnd(list);
        // The 3 seeded applies plus the 8 new ones give 11, reached only after scrolling loads the
        // next page.
        waitFor(() -> list.getInnerAdapter().getItemCount() - 1 == 11);
    }
}
