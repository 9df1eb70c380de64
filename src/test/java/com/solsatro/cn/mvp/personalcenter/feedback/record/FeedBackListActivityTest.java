/*
 * Robolectric test for the feedback records list. It loads the first page from the test server and
 * checks how a record's thumbnails and handling result show. It also checks that a reused card
 * drops old pictures, and that a failed page load can be retried by scrolling again. Counts come
 * from the HeaderRecyclerView's inner adapter, and item views come from its layout manager.
 */
package com.solsatro.cn.mvp.personalcenter.feedback.record;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.pub.ViewPagerActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.assertTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class FeedBackListActivityTest extends AppTestCase {

    @Test
    @SuppressWarnings("unchecked")
    public void recordsArePagedAndThumbnailsOpenTheViewer() throws Exception {
        loginHeadOffice();
        // 一条没有图片列表的记录
        server.find("feedbacks", "id", "11").remove("pics");
        FeedBackListActivity activity = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        HeaderRecyclerView recycler = activity.findViewById(R.id.recycleview);
        RecyclerView.Adapter<?> records = recycler.getInnerAdapter();
        waitFor(() -> records.getItemCount() > 1);
        // Ten records from the first page plus one more adapter item.
        assertEquals(10 + 1, records.getItemCount());

        // 最新的一条在最前：两张图片，待处理
        recycler.scrollToPosition(0);
        // Lets layout run so position 0 has a bound view.
        idle();
        View first = recycler.getLayoutManager().findViewByPosition(0);
        assertTexts(first, R.id.tv_feedback_content, "首页数据和统计页不一致。");
        GridView pics = first.findViewById(R.id.grid_look_pic);
        assertEquals(2, pics.getAdapter().getCount());
        // The thumbnail view is built straight from the grid's adapter, and tapping its image
        // opens the viewer on index 1.
        pics.getAdapter().getView(1, null, pics).findViewById(R.id.image).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        // The path reaches the viewer as the server stores it, relative, and isloact is false.
        assertEquals("/upload/alipay_qr.png", ((List<?>) viewer.getSerializableExtra("pics")).get(1));
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertFalse(viewer.getBooleanExtra("isloact", true));

        // 已处理的一条显示处理结果
        assertTexts(recycler.getLayoutManager().findViewByPosition(1), R.id.tv_content, "已重新压缩上传，请刷新查看。",
                R.id.tv_time, "处理时间：2026-11-22 10:00:00");
        // 显示过图片的卡片复用给没有图片列表的记录：不留旧图片
        RecyclerView.ViewHolder card = recycler.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) records).bindViewHolder(card, 1);
        // Binding position 1's data into the card that showed position 0 must hide the grid, not
        // keep its two old thumbnails.
        assertEquals(View.GONE, card.itemView.findViewById(R.id.grid_look_pic).getVisibility());

        // 滚到底加载第二页：第一次失败，再滚一次重新加载
        String token = Constants.TOKEN;
        Constants.TOKEN = "expired";
        // A very large scroll reaches the end and asks for page two while the token is rejected.
        recycler.scrollBy(0, 100000);
        waitForToast("登录已失效，请重新登录");
        Constants.TOKEN = token;
        // Scrolling up a little and back down reaches the end again, so page two is requested once
        // more.
        recycler.scrollBy(0, -100);
        recycler.scrollBy(0, 100000);
        // Page two adds two records: twelve plus the extra item.
        waitFor(() -> records.getItemCount() == 12 + 1);
    }
}
