/*
 * Shows a paged list of messages with pull to refresh and loads further pages as the user scrolls.
 * It reaches the server only through MessageListPresenter, which calls back into the
 * MessageListView methods here. loadData clears the list and restarts at page 1; it runs on every
 * resume, after a refresh, after a delete reply and on a login event. Tapping an unread message
 * (status "0") first marks it read and opens the details only when that reply arrives; other
 * messages open directly.
 */
package com.solsatro.cn.mvp.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseFragment;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.event.LoginEvent;
import com.solsatro.cn.mvp.message.details.MessageDetailsActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.headerrecycleview.DeleteItemRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment<MessageListPresenter> implements MessageListView, MessageListAdapter.LoadMoreListener, MessageListAdapter.OnItemDeleteListener {


    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mReFreshLayout;

    @BindView(R.id.recycleview)
    DeleteItemRecyclerView mRecyclerView;

    @BindView(R.id.ll_empty)
    LinearLayout mEmptyLl;

    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    private MessageListAdapter mAdapter;

    /**
     * Shared by reference with the adapter, so clearing or appending here changes what the list
     * shows once the adapter is notified.
     */
    private List<MessageModel> mDataList = new ArrayList<>();
    /**
     * Total pages, taken from each non-empty response; 0 means not yet known. It is 0 only before
     * the first one, so the footer spacer is added only once.
     */
    private int mPageCount;
    private int mPageSize = 10;
    /**
     * 1-based number of the last requested page. loadMoreData advances it, and showError steps it
     * back after a failed next-page request.
     */
    private int mPageIndex = 1;

    private boolean mIsDelete;
    private boolean mLookMessage;
    /**
     * The last tapped message, kept so that receiveMessage can open its details after the server
     * answers.
     */
    private MessageModel mModel;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initData() {

        mReFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 1), getResources().getColor(R.color.white)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(mContext, mRecyclerView, false));
        mAdapter = new MessageListAdapter(mContext, mDataList, this, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MessageListAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {


                mModel = mDataList.get(position);
                // Items with an empty status do nothing when tapped.
                if (!TextUtils.isEmpty(mModel.status)) {
                    if ("0".equals(mModel.status)) {

                        List<String> ids = new ArrayList<>();
                        ids.add(mModel.id);

                        // The detail screen opens only from receiveMessage, which reads mModel at
                        // that time.
                        mPresenter.receiveMessage(Constants.TOKEN, ids);
                        mLookMessage = true;

                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MessageDetailsActivity.class);
                        intent.putExtra("id", mModel.id);
                        startActivity(intent);

                    }
                }


            }
        });
    }

    private void loadData() {
        // The list is emptied before the request goes out, so no rows show until the first page
        // returns.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPageIndex = 1;

        mPresenter.getMessageList(Constants.TOKEN, mPageIndex, mPageSize);
    }


    /**
     * 登录成功接收事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(LoginEvent event) {
        if (event.isLogin) {

            loadData();
        }
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }


    @Override
    public void getMessageList(MessageDataModel model) {
        // Any response clears both the refresh spinner and the adapter's loading flag, which lets
        // the next page be requested.
        mReFreshLayout.setRefreshing(false);
        mAdapter.setLoading(false);
        if (model != null && model.data != null && model.data.list != null && model.data.list.size() > 0) {
            if (mPageCount == 0) {
                // An empty footer, full width and 80dp high, placed after the last message.
                LinearLayout footView = new LinearLayout(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.height = Util.dp2px(getResources(), 80);
                footView.setLayoutParams(layoutParams);

                mRecyclerView.addFooterView(footView);
            }
            mPageCount = model.data.pages;
            mDataList.addAll(model.data.list);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.closeMenu();

        } else {
            // A null model or an empty list appends nothing and puts the adapter into its
            // last-page state.
            mAdapter.setLastedStatus();
            mAdapter.notifyDataSetChanged();

        }

        // The empty view depends on the whole list, not on this response: an empty page 3 after
        // two full pages keeps the rows visible.
        if (mDataList.size() > 0) {
            mEmptyLl.setVisibility(View.GONE);
        } else {
            mEmptyTv.setText("暂无消息...");
            mEmptyLl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void deleteMessage(BaseModel model) {
        // Any non-null delete reply reloads from page 1, which drops the pages loaded by
        // scrolling.
        if (model != null) {
            loadData();

        }
    }

    @Override
    public void receiveMessage(BaseModel model) {
        if (model != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, MessageDetailsActivity.class);
            // Reads mModel at reply time, so it opens whichever item was tapped most recently.
            intent.putExtra("id", mModel.id);
            startActivity(intent);

        }
    }

    @Override
    public void loadMoreData() {
        // Ignores scroll callbacks while a page request is still outstanding.
        if (mAdapter.isLoading()) return;

        mAdapter.setLoading(true);


        // Example: with mPageCount 3 and mPageIndex 2, page 3 is requested. At mPageIndex 3
        // nothing is requested and the adapter goes into its last-page state.
        if (mPageIndex < mPageCount) {
            mPageIndex += 1;

            mPresenter.getMessageList(Constants.TOKEN, mPageIndex, mPageSize);
        } else {
            mAdapter.setLastedStatus();
        }

    }

    @Override
    public void showError(String error) {
        super.showError(error);
        mReFreshLayout.setRefreshing(false);
        // A failed next page is asked for again on the next scroll to the bottom.
        if (mAdapter.isLoading()) {
            mPageIndex--;
            mAdapter.setLoading(false);
        }
    }

    @Override
    public void onItemDelete(View view, int position) {
        // Deletes the message with the id of the item at the tapped position. The reply then
        // triggers a full reload through deleteMessage.
        mPresenter.deleteMessage(Constants.TOKEN, mDataList.get(position).id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen shows the updated read
        // status.
        loadData();

    }
}
