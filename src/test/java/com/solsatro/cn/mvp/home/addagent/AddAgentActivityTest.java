/*
 * Tests adding a dealer. The first home tile opens the dealer manager, whose menu opens the add
 * form; the form is filled using pickers for type and region, and the test checks the new supplies
 * row and the refreshed list. A second test walks the form's checks in order, one missing or bad
 * field per submit, and ends with the server refusing a phone number that is already registered.
 */
package com.solsatro.cn.mvp.home.addagent;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.HomeTestCase;
import com.solsatro.cn.mvp.home.agentmanager.AgentManagerActivity;
import com.solsatro.cn.mvp.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AddAgentActivityTest extends HomeTestCase {

    /**
     * Sets a field's text directly.
     */
    private static void type(AddAgentActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addedDealerIsSavedAndAppearsInTheList() throws Exception {
        loginHeadOffice();
        MainActivity main = main(0);
        GridView grid = main.findViewById(R.id.grid_view);
        // The first home tile opens the dealer manager.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        AgentManagerActivity manager = openNext(main);
        RecyclerView all = manager.findViewById(R.id.recycleview);
        // The list starts with four dealers, so five later proves the new one was added.
        waitFor(() -> texts(all, R.id.tv_name).size() == 4);
        // 右上角菜单“添加”
        click(((ViewGroup) manager.findViewById(R.id.topview)).getChildAt(2));
        AddAgentActivity activity = openNext(manager);

        type(activity, R.id.et_name, "鄞州新经销商");
        click(activity.findViewById(R.id.tv_type));
        pick(0, 1, 0);
        // The picked type shows as its title. The server stores it as type 0.
        assertEquals("普通经销商", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        click(activity.findViewById(R.id.tv_address));
        pick(1, 1, 1);
        // The picked region shows as its three names, and the server stores its code.
        assertEquals("浙江省 宁波市 鄞州区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        type(activity, R.id.et_address, "天童路8号");
        type(activity, R.id.et_contacts, "孔先生");
        type(activity, R.id.et_phone_num, "13800000009");
        click(activity.findViewById(R.id.tv_submit));
        waitFor(activity::isFinishing);

        JsonObject agent = server.find("supplies", "mobile", "13800000009");
        // The new dealer's parent is the logged-in head office, and it starts with status 0.
        assertEquals("2", agent.get("parentId").getAsString());
        assertEquals("0", agent.get("type").getAsString());
        assertEquals("330212", agent.get("regionCode").getAsString());
        assertEquals("0", agent.get("status").getAsString());
        // The manager's list refreshes without being reopened and shows the new dealer first.
        waitFor(() -> texts(all, R.id.tv_name).size() == 5);
        assertEquals("鄞州新经销商", texts(all, R.id.tv_name).get(0));
    }

    @Test
    public void formChecksEachFieldAndARefusalShowsTheServersReason() throws Exception {
        loginHeadOffice();
        main(0);
        // The form is started directly, once the main screen has loaded.
        AddAgentActivity activity = start(AddAgentActivity.class);
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("请填写经销商名称");
        type(activity, R.id.et_name, "重复经销商");
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("请选择账户类型");
        click(activity.findViewById(R.id.tv_type));
        pick(0, 0, 0);
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("请选择地区");
        click(activity.findViewById(R.id.tv_address));
        pick(0, 0, 0);
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("请填写详细地址");
        type(activity, R.id.et_address, "体育西路1号");
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("请填写联系人");
        type(activity, R.id.et_contacts, "何先生");
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("请输入手机号");
        // A number of only ten digits fails the format check before anything is sent.
        type(activity, R.id.et_phone_num, "2380000000");
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("手机号格式错误，请重新输入");

        // 已注册的手机号：服务器拒绝，页面留着
        int count = server.rows("supplies").size();
        type(activity, R.id.et_phone_num, "13800000003");
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("该手机号已注册");
        // On a refusal the form stays open and shows the server's message as a toast.
        assertFalse(activity.isFinishing());
        assertEquals(count, server.rows("supplies").size());
    }
}
