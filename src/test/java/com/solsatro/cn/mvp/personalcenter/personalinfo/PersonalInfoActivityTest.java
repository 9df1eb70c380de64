/*
 * Robolectric test for the profile screen. It is reached from the personal tab, shows the head
 * office's server row, and reloads after the edit screen saves. Robolectric launches no started
 * screen by itself. So each recorded intent is built into an activity by hand, and the edit's
 * result code is passed back with receiveResult.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.EditInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.assertTexts;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.openTab;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoActivityTest extends AppTestCase {

    @Test
    public void profileShowsAndReloadsAfterAnEdit() throws Exception {
        loginHeadOffice();
        // A landline is put on the server first, so the screen has a value to show and the edit
        // has one to clear.
        server.find("supplies", "id", "2").addProperty("telephone", "020-88886666");
        View tab = openTab();
        click(tab.findViewById(R.id.ll_info));
        assertEquals(PersonalInfoActivity.class, nextScreen((Activity) tab.getContext()));

        // Built separately because the tap only records the started intent.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitFor(() -> text(info.findViewById(R.id.tv_name)).equals("总公司"));
        View root = info.getWindow().getDecorView();
        assertTexts(root, R.id.tv_area, "广东省 广州市 越秀区", R.id.tv_contacts, "联系人2",
                R.id.tv_bank_num, "622202000000000002", R.id.tv_bank, "中国工商银行", R.id.tv_land_line, "020-88886666");
        // An existing payment picture hides its add link.
        assertEquals(View.GONE, info.findViewById(R.id.tv_add_wechat_pic).getVisibility());
        waitFor(() -> ((ImageView) info.findViewById(R.id.iv_wechat)).getDrawable() != null);

        // 编辑页带着资料打开，保存后返回 RESULT_OK，资料页重新加载；清空的固定电话和删除的收款码不再显示
        click(info.findViewById(R.id.tv_edit));
        // The edit is started for result. Its intent is used both to build the edit activity and
        // to deliver the result back to the profile.
        Intent editIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, editIntent).setup().get();
        assertEquals("总公司", text(edit.findViewById(R.id.et_name)));
        ((EditText) edit.findViewById(R.id.et_name)).setText("总公司华南区");
        ((EditText) edit.findViewById(R.id.et_wechat_num)).setText("zgs2026");
        ((EditText) edit.findViewById(R.id.et_land_line)).setText("");
        click(edit.findViewById(R.id.iv_delete_wechat));
        click(edit.findViewById(R.id.tv_submit));
        waitFor(edit::isFinishing);
        // Forwards whatever result code the finished edit set.
        shadowOf(info).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        waitFor(() -> text(info.findViewById(R.id.tv_name)).equals("总公司华南区"));
        assertTexts(root, R.id.tv_wechat_num, "zgs2026", R.id.tv_land_line, "");
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_add_wechat_pic).getVisibility());
        assertNull(((ImageView) info.findViewById(R.id.iv_wechat)).getDrawable());
        // The other payment code was not touched, so its add link stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.tv_add_alipay_pic).getVisibility());
    }
}
