/*
 * Tests the member list of the member-manager screen. It checks the first page's rows, and that a
 * recycled row drops the avatar of the member it showed before. It checks that a page that failed
 * to load because the login expired is requested again on the next scroll to the end, and that
 * after the last page scrolling shows 没有更多了 (no more) without adding rows. A second test shows the
 * empty view for a dealer with no members.
 */
package com.solsatro.cn.mvp.home.membermanager;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.HomeTestCase;
import com.solsatro.cn.pub.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MemberManagerActivityTest extends HomeTestCase {

    @Test
    public void membersPageByScrollingAndStopAtTheLastPage() throws Exception {
        // Gives member 12, the first row, an avatar picture so recycling can be tested against it.
        server.find("members", "id", "12").addProperty("headerPic", "/upload/voucher.png");
        loginHeadOffice();
        MemberManagerActivity activity = start(MemberManagerActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycleview);
        // 第 1 页 10 个
        waitFor(() -> texts(list, R.id.tv_name).size() == 10);
        assertEquals("褚先生12", texts(list, R.id.tv_name).get(0));
        assertEquals("手机号：13900000112", texts(list, R.id.tv_phone).get(0));
        assertEquals(View.GONE, rows(list).get(1).findViewById(R.id.ll_gender).getVisibility());
        // 第 2 个会员没有头像：复用第 1 行时不留下第 1 个会员的头像
        RecyclerView.ViewHolder row = rebind(list, null, 0);
        ImageView head = row.itemView.findViewById(R.id.iv_head);
        waitFor(() -> head.getDrawable() instanceof GlideDrawable);
        rebind(list, row, 1);
        // After rebinding to member 2, who has no avatar, the test lets pending work settle so a
        // late image load would have shown up.
        settle(4);
        assertFalse(head.getDrawable() instanceof GlideDrawable);

        // 第 2 页没有要到（登录失效）：滑上去再滑到底时重新请求
        String token = Constants.TOKEN;
        // An invalid token makes the page 2 request fail with the expired-login toast. The real
        // token is restored right after.
        Constants.TOKEN = "expired";
        scrollToEnd(list);
        waitForToast("登录已失效，请重新登录");
        Constants.TOKEN = token;
        list.scrollToPosition(0);
        // Scrolling back up and waiting for layout to finish lets the next scroll to the end count
        // as a fresh reach of the bottom, which retries page 2.
        waitFor(() -> !list.isLayoutRequested());
        scrollToEnd(list);
        waitFor(() -> texts(list, R.id.tv_name).size() == 12);
        // Page 2 holds the last 2 members, 12 in all, the final one being 张女士1.
        assertEquals("张女士1", texts(list, R.id.tv_name).get(11));
        // 第 2 页是最后一页：再滑到底只显示没有更多
        scrollToEnd(list);
        waitFor(() -> "没有更多了".equals(bottomText(list)));
        // The extra scroll adds no rows, so the count stays 12.
        assertEquals(12, texts(list, R.id.tv_name).size());
    }

    @Test
    public void noMembersShowsTheEmptyView() throws Exception {
        // 13800000004's account has no members, so only the empty view shows.
        login("13800000004", "123456");
        MemberManagerActivity activity = start(MemberManagerActivity.class);
        waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
