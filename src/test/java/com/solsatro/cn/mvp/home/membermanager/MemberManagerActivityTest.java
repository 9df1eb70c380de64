package com.solsatro.cn.mvp.home.membermanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.HomeTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MemberManagerActivityTest extends HomeTestCase {

    @Test
    public void membersPageByScrollingAndStopAtTheLastPage() throws Exception {
        loginHeadOffice();
        MemberManagerActivity activity = start(MemberManagerActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycleview);
        // 第 1 页 10 个（页面一开始的滚动回调可能已经接着要了第 2 页）
        waitFor(() -> texts(list, R.id.tv_name).size() >= 10);
        assertEquals("褚先生12", texts(list, R.id.tv_name).get(0));
        assertEquals("手机号：13900000112", texts(list, R.id.tv_phone).get(0));
        assertEquals(View.GONE, rows(list).get(1).findViewById(R.id.ll_gender).getVisibility());

        scrollToEnd(list);
        waitFor(() -> texts(list, R.id.tv_name).size() == 12);
        assertEquals("张女士1", texts(list, R.id.tv_name).get(11));
        // 第 2 页是最后一页：再滑到底只显示没有更多
        scrollToEnd(list);
        waitFor(() -> "没有更多了".equals(bottomText(list)));
        assertEquals(12, texts(list, R.id.tv_name).size());
    }

    @Test
    public void noMembersShowsTheEmptyView() throws Exception {
        login("13800000004", "123456");
        MemberManagerActivity activity = start(MemberManagerActivity.class);
        waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
