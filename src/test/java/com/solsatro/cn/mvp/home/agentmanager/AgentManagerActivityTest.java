/*
 * Drives the dealer-manager screen with a head-office login. It reads the dealer rows of each
 * ViewPager tab, then changes dealer records on the server and posts an UpdateAgentEvent to check
 * that the tabs reload. The steps depend on each other in order. Tab 0 first shows 4 dealers, tab
 * 1 shows 1 and tab 2 shows 3. Flipping dealer 3's type moves it between the last two tabs. Eight
 * dealers added through the HTTP API then push tab 0 past one page. The static tab() helper is
 * package-visible so other tests of this screen can reuse it.
 */
package com.solsatro.cn.mvp.home.agentmanager;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.event.UpdateAgentEvent;
import com.solsatro.cn.mvp.home.HomeTestCase;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.pub.FragmentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AgentManagerActivityTest extends HomeTestCase {

    /** The list of the tab at this position, once the tab is shown. */
    static RecyclerView tab(AgentManagerActivity activity, int position) {
        // The page is switched without smooth scrolling so the change takes effect at once instead
        // of waiting on an animation.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(position, false);
        // Assumes the pager's adapter is a FragmentAdapter and takes the fragment for this
        // position straight from it.
        Fragment fragment = ((FragmentAdapter) pager.getAdapter()).getItem(position);
        // A fragment's view exists only once the pager has created that page, so reading it before
        // this wait would give null.
        waitFor(() -> fragment.getView() != null);
        // Each page has its own list under the same id, so the lookup is scoped to this fragment's
        // view rather than to the activity.
        return fragment.getView().findViewById(R.id.recycleview);
    }

    @Test
    public void tabsListTheDealersByTypeAndReloadOnUpdate() throws Exception {
        loginHeadOffice();
        AgentManagerActivity activity = start(AgentManagerActivity.class);
        // Tab 0 lists all dealers, tab 1 the special (特约) ones and tab 2 the common (普通) ones, as
        // the counts 4 = 1 + 3 show.
        RecyclerView all = tab(activity, 0);
        waitFor(() -> texts(all, R.id.tv_name).size() == 4);
        assertEquals(Arrays.asList("海曙新经销商", "西湖普通经销商", "南山普通经销商", "天河特约经销商"), texts(all, R.id.tv_name));
        assertEquals(Arrays.asList("普通", "普通", "普通", "特约"), texts(all, R.id.tv_type));
        // Index 3 is the only special dealer, the last row in the all-dealers order.
        assertEquals("所在地区：广东省 广州市", texts(all, R.id.tv_address).get(3));
        assertEquals("当前库存：25", texts(all, R.id.tv_stock).get(3));
        assertEquals(Arrays.asList("当前状态：已邀请", "当前状态：禁用", "当前状态：启用（成功邀请）", "当前状态：启用（成功邀请）"),
                texts(all, R.id.tv_state));

        RecyclerView special = tab(activity, 1);
        waitFor(() -> texts(special, R.id.tv_name).size() == 1);
        assertEquals("天河特约经销商", texts(special, R.id.tv_name).get(0));
        RecyclerView common = tab(activity, 2);
        waitFor(() -> texts(common, R.id.tv_name).size() == 3);

        // 经销商有变化时各标签重新加载
        server.find("supplies", "id", "3").addProperty("type", "0");
        // Dealer 3 was the only special one, so after the reload the common tab grows from 3 to 4
        // rows and the special tab has none.
        UpdateAgentEvent event = new UpdateAgentEvent();
        event.isUpdate = true;
        EventBus.getDefault().post(event);
        waitFor(() -> texts(common, R.id.tv_name).size() == 4);
        // The empty hint sits next to the list in the fragment's layout, so it is found through
        // the list's parent.
        View empty = ((View) special.getParent()).findViewById(R.id.ll_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // 又有了特约经销商：空白提示让位给列表
        server.find("supplies", "id", "3").addProperty("type", "1");
        EventBus.getDefault().post(event);
        waitFor(() -> texts(special, R.id.tv_name).size() == 1);
        // Once rows arrive again, the hint must be hidden, not merely covered.
        assertEquals(View.GONE, empty.getVisibility());

        // 又添加了 8 个经销商：重新加载后有第 2 页
        for (int i = 0; i < 8; i++) {
            // Mobile numbers run from 13700000000 to 13700000007, so each added dealer is
            // distinct. Together with the 4 existing dealers this gives 12.
            addDealer("1370000000" + i);
        }
        RecyclerView again = tab(activity, 0);
        // With 12 dealers, the first page holds 10. Scrolling to the end must then load the
        // remaining 2.
        waitFor(() -> texts(again, R.id.tv_name).size() == 10);
        scrollToEnd(again);
        waitFor(() -> texts(again, R.id.tv_name).size() == 12);
    }

    /** Adds a dealer on the server as the add-dealer screen does. */
    private void addDealer(String mobile) throws Exception {
        // The JSON is built by hand. Type "0" makes each new dealer a common one, and the name
        // embeds the mobile number.
        String body = "{\"type\":\"0\",\"supplyName\":\"经销商" + mobile + "\",\"mobile\":\"" + mobile + "\"}";
        // The request carries whatever Constants.TOKEN holds for the current login as the
        // accessToken header.
        Request request = new Request.Builder().url(server.host() + "/api/ztx/supply/addSupply").header("accessToken", Constants.TOKEN)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // The call runs synchronously, and try-with-resources closes the response body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Success is judged by the "code":200 field in the JSON body, not by the HTTP status.
            assertTrue(response.body().string().contains("\"code\":200"));
        }
    }
}
