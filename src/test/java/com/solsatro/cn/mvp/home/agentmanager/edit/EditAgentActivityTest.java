/*
 * Opens the edit form from dealer 3's detail screen through the edit icon. It then submits
 * repeatedly, filling one more field each time, so each toast shows which check the form runs
 * next: name, region, street address, contact, phone presence, then phone format.
 */
package com.solsatro.cn.mvp.home.agentmanager.edit;

import android.content.Intent;
import android.widget.TextView;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.HomeTestCase;
import com.solsatro.cn.mvp.home.agentmanager.details.AgentDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EditAgentActivityTest extends HomeTestCase {

    @Test
    public void opensFromDetailsAndChecksItsForm() throws Exception {
        loginHeadOffice();
        main(0);
        AgentDetailsActivity details = start(AgentDetailsActivity.class, new Intent().putExtra("id", "3"));
        click(details.findViewById(R.id.iv_edit));
        EditAgentActivity activity = openNext(details);

        TextView submit = activity.findViewById(R.id.tv_submit);
        click(submit);
        waitForToast("请填写经销商名称");
        ((TextView) activity.findViewById(R.id.et_name)).setText("天河经销商");
        click(submit);
        waitForToast("请选择地区");
        click(activity.findViewById(R.id.tv_address));
        // Chooses picker indices 1, 0, 0, which the next assertion shows resolve to province, city
        // and district 浙江省杭州市西湖区.
        pick(1, 0, 0);
        assertEquals("浙江省杭州市西湖区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        click(submit);
        waitForToast("请填写详细地址");
        ((TextView) activity.findViewById(R.id.et_address)).setText("文三路1号");
        click(submit);
        waitForToast("请填写联系人");
        ((TextView) activity.findViewById(R.id.et_contacts)).setText("沈先生");
        click(submit);
        waitForToast("请输入手机号");
        ((TextView) activity.findViewById(R.id.et_phone_num)).setText("1380000");
        click(submit);
        waitForToast("手机号格式错误，请重新输入");
    }
}
