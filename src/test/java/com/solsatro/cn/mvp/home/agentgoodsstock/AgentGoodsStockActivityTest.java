package com.solsatro.cn.mvp.home.agentgoodsstock;

import android.content.Intent;
import android.widget.AdapterView;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.event.UpdateGoodsStockEvent;
import com.solsatro.cn.mvp.home.agentgoodsstock.details.AgentGoodsStockDetailsActivity;
import com.solsatro.cn.mvp.home.stock.StockTestCase;
import com.solsatro.cn.mvp.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AgentGoodsStockActivityTest extends StockTestCase {

    @Test
    public void homeTileListsTheDealersApplies() throws Exception {
        loginHeadOffice();
        MainActivity main = main(0);
        tapItem((AdapterView<?>) main.findViewById(R.id.grid_view), 1);
        AgentGoodsStockActivity activity = openNext(main);

        waitForText(activity, "南山普通经销商|普通|进货成功|所在地区：广东省 深圳市|本次进货：10|2026-12-03 10:00:00|"
                + "南山普通经销商|普通|待处理|所在地区：广东省 深圳市|本次进货：7|2026-12-09 10:00:00|"
                + "天河特约经销商|特约|待处理|所在地区：广东省 广州市|本次进货：30|2026-12-08 10:00:00|");

        server.find("applies", "id", "5").addProperty("status", "1");
        UpdateGoodsStockEvent event = new UpdateGoodsStockEvent();
        event.isUpdate = true;
        EventBus.getDefault().post(event);
        waitForText(activity, "进货失败|所在地区：广东省 深圳市|本次进货：7|");

        click(nth(activity, R.id.item_layout, 2));
        Intent details = nextIntent(activity);
        assertEquals(AgentGoodsStockDetailsActivity.class, shadowOf(details).getIntentClass());
        assertEquals("4", details.getStringExtra("id"));
    }
}
