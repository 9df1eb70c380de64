/*
 * Checks the messages tab of the main screen: paging of the message list, refresh, marking a
 * message read on tap and opening its details, and swipe to delete. openMessages logs in, starts
 * the main screen on tab 2 and stores the controller, the tab's root view and its list in the
 * three fields. The other helpers read those fields, so each test calls openMessages first. Tests
 * edit server rows directly, moving messages into or out of the list between loads by setting
 * their supplyId to "2" or to another id.
 */
package com.solsatro.cn.mvp.message;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.mvp.message.details.MessageDetailsActivity;
import com.solsatro.cn.view.headerrecycleview.DeleteItemRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MessageFragmentTest extends AppTestCase {
    /**
     * Controller of the main screen, used to pause and later resume it around the details screen.
     */
    private ActivityController<MainActivity> mMain;
    private View mTab;
    private DeleteItemRecyclerView mList;

    /** The main screen on the messages tab, its first page shown. */
    private void openMessages() throws Exception {
        loginHeadOffice();
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 2)).setup();
        // The messages tab is the third fragment in the manager.
        mTab = mMain.get().getSupportFragmentManager().getFragments().get(2).getView();
        mList = mTab.findViewById(R.id.recycleview);
        // 10 rows is a full first page.
        waitFor(() -> rows() == 10);
    }

    /**
     * Counts the items of the list's inner adapter; the tests compare this count with page sizes.
     */
    private int rows() {
        return mList.getInnerAdapter().getItemCount();
    }

    /**
     * Idles first so that a scroll requested just before has been laid out and the row's view
     * exists; gives null for a row that is off screen.
     */
    private View row(int position) {
        idle();
        return mList.getLayoutManager().findViewByPosition(position);
    }

    /** Lets any request the screen still makes come back. */
    private static void settle() {
        // Waits 500 ms of real time, so a late reply has had the chance to change the list before
        // a count is asserted unchanged.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsReadStateAndPagesToTheLast() throws Exception {
        openMessages();
        assertEquals("系统通知12", text(row(0), R.id.tv_title));
        assertEquals("2026-12-12 09:00:00", text(row(0), R.id.tv_time));
        // Row 0 is message 12, still unread: the unread marker shows and the read label is hidden.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ll_no_read).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_read).getVisibility());
        mList.scrollToPosition(4);
        assertEquals(View.VISIBLE, row(4).findViewById(R.id.tv_read).getVisibility());

        // Scrolling to the end loads page 2, which brings the list to 12 rows.
        mList.scrollBy(0, 5000);
        waitFor(() -> rows() == 12);
        mList.scrollToPosition(11);
        assertEquals("系统通知1", text(row(11), R.id.tv_title));
        // 第 2 页是最后一页：再滑到底不再加载，服务器上多出的消息不会接在后面
        server.find("messages", "id", "13").addProperty("supplyId", "2");
        mList.scrollBy(0, 5000);
        mList.scrollBy(0, 5000);
        settle();
        assertEquals(12, rows());

        // 下拉刷新只取第一页，带上新的消息
        SwipeRefreshLayout refresh = mTab.findViewById(R.id.refreshLayout);
        // Calls the refresh listener held in SwipeRefreshLayout's mListener field, read by
        // reflection, just as a pull gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // After the refresh, message 13 is the newest and first, and the list holds page 1 alone
        // again.
        waitFor(() -> rows() == 10 && "进货通知".equals(text(row(0), R.id.tv_title)));
        settle();
        assertEquals(10, rows());
    }

    @Test
    public void reloadFollowsTheNewPageCount() throws Exception {
        // 先只有 10 条（一页），之后多了 2 条：下拉刷新后滑到底取到第 2 页
        server.find("messages", "id", "1").addProperty("supplyId", "3");
        server.find("messages", "id", "2").addProperty("supplyId", "3");
        openMessages();
        // Moving them back before the refresh gives the refreshed list a second page to load.
        server.find("messages", "id", "1").addProperty("supplyId", "2");
        server.find("messages", "id", "2").addProperty("supplyId", "2");
        SwipeRefreshLayout refresh = mTab.findViewById(R.id.refreshLayout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        settle();
        mList.scrollBy(0, 5000);
        waitFor(() -> rows() == 12);
    }

    @Test
    public void tappingUnreadMarksItReadThenOpensIt() throws Exception {
        openMessages();
        TextView unread = mMain.get().findViewById(R.id.tv_unread);
        // Waits for the badge's starting count of 4 before anything changes it.
        waitFor(() -> "4".equals(unread.getText().toString()));

        // 已读的直接打开
        mList.scrollToPosition(4);
        // Row 4 is already read, so the tap opens message 8 directly.
        row(4).findViewById(R.id.item_layout).performClick();
        assertEquals("8", shadowOf(mMain.get()).getNextStartedActivity().getStringExtra("id"));

        mList.scrollToPosition(0);
        row(0).findViewById(R.id.item_layout).performClick();
        Intent next = nextIntent(mMain.get());
        assertEquals(MessageDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping unread message 12 set its status to "1" on the server before the details screen
        // opened.
        assertEquals("1", server.find("messages", "id", "12").get("status").getAsString());

        // The main screen is paused and stopped as if covered by the details screen, so that
        // resuming it reloads the tab.
        mMain.pause().stop();
        // The details screen is built from the very intent that the tap produced.
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
        waitFor(() -> "系统通知12".equals(text(details.getWindow().getDecorView(), R.id.tv_title)));
        assertEquals("来源：系统消息", text(details.getWindow().getDecorView(), R.id.tv_source));
        assertEquals("发布于：2026-12-12 09:00:00", text(details.getWindow().getDecorView(), R.id.tv_time));
        assertEquals("这是第12条通知的内容。", text(details.getWindow().getDecorView(), R.id.tv_content));

        // 回到消息页：这条显示已读，未读数减一
        mMain.restart().start().resume();
        // Back on the messages tab the badge drops from 4 to 3 and row 0 shows as read.
        waitFor(() -> "3".equals(unread.getText().toString()));
        waitFor(() -> rows() == 10 && row(0).findViewById(R.id.tv_read).getVisibility() == View.VISIBLE);
    }

    @Test
    public void swipeRevealsDeleteWhichRemovesTheMessage() throws Exception {
        openMessages();
        View item = row(0);
        // The touch starts 10 px inside the right edge, at mid-height of row 0.
        int y = item.getTop() + item.getHeight() / 2;
        int x = item.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        mList.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 20 px each drag the touch 200 px to the left, where the up event ends it.
        for (int dx = 20; dx <= 200; dx += 20) {
            mList.dispatchTouchEvent(MotionEvent.obtain(down, down + dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        mList.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x - 200, y, 0));
        View delete = item.findViewById(R.id.tv_delete);
        // The row is scrolled open by exactly the width of the delete button.
        assertEquals(delete.getWidth(), item.getScrollX());

        click(delete);
        // Message 12 is removed on the server, and the reloaded list starts with message 11 and
        // still has 10 rows.
        waitFor(() -> rows() == 10 && "系统通知11".equals(text(row(0), R.id.tv_title)));
        assertNull(server.find("messages", "id", "12"));
    }
}
