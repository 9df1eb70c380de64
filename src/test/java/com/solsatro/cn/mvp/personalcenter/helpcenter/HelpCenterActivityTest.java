/*
 * Robolectric test for the help center. The list shows only articles of the requested categories,
 * and an item opens the details screen with the article's id. The details screen shows the title,
 * time and styled content with an image span loaded from the test server, and the article's view
 * count goes up.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.personalcenter.helpcenter.details.HelpCenterDetailsActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.assertTexts;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpCenterActivityTest extends AppTestCase {

    @Test
    public void articlesOfTheAskedCodesOpenTheirDetails() throws Exception {
        loginHeadOffice();
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        HeaderRecyclerView recycler = activity.findViewById(R.id.recycleview);
        RecyclerView.Adapter<?> articles = recycler.getInnerAdapter();
        // Waits until the count passes one, then idle lets the list lay out and bind its item
        // views.
        waitFor(() -> articles.getItemCount() > 1);
        idle();
        // 分类 1 和 5 的三篇（分类 2 的公告不在其中）
        assertEquals(3 + 1, articles.getItemCount());
        View third = recycler.getLayoutManager().findViewByPosition(3);
        assertTexts(third, R.id.title, "进货流程说明");

        View second = recycler.getLayoutManager().findViewByPosition(2);
        click(second.findViewById(R.id.item_layout));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpCenterDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The article id is passed as a string extra.
        assertEquals("2", intent.getStringExtra("id"));

        HelpCenterDetailsActivity details = Robolectric.buildActivity(HelpCenterDetailsActivity.class, intent).setup().get();
        waitFor(() -> "如何更换收款码？".equals(text(details.findViewById(R.id.tv_title))));
        assertTexts(details.getWindow().getDecorView(), R.id.tv_time, "2026-10-02 09:00:00  发布");
        TextView content = details.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("删除原来的收款码后重新添加"));
        ImageSpan image = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class)[0];
        // The span's source is the server host joined to the stored relative upload path.
        assertEquals(server.host() + "/upload/wechat_qr.png", image.getSource());
        // 图片下载后换上真实大小
        waitFor(() -> image.getDrawable().getBounds().width() != 100);
        // Opening the details once raises the article's browserNum from the seed value to 1.
        assertEquals("1", server.find("helps", "id", "2").get("browserNum").getAsString());
    }
}
