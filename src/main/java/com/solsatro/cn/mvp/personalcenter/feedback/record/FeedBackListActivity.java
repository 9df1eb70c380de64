/*
 * Shows the user's feedback records page by page. initData wires the RecyclerView, adapter and
 * scroll listener, then loadData clears the list and asks the presenter for page 1. Each response
 * reaches getFeedbackRecord, which appends records and toggles the empty view. loadMoreData,
 * reached through the adapter's LoadingMore, uses the adapter's loading flag to allow one request
 * at a time and stops at mPageCount, while showError rolls the page back after a failure.
 */
package com.solsatro.cn.mvp.personalcenter.feedback.record;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈记录
 */
public class FeedBackListActivity extends BaseActivity<FeedBackRecordPresenter> implements FeedBackRecordView, FeedBackAdapter.LoadMoreListener {

    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mEmptyLl;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    /**
     * The same list object is handed to the adapter, so adding to or clearing it here changes what
     * the adapter shows.
     */
    private List<FeedBackModel> mDataList = new ArrayList();
    private FeedBackAdapter mAdapter;
    private int mPageSize = 10;
    private int mPageIndex = 1;
    /**
     * Total page count taken from the first non-empty response; while it is 0, loadMoreData goes
     * straight to the last-page state.
     */
    private int mPageCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_record;
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 5f), getResources().getColor(R.color.background_color)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(this, mRecyclerView, false));

        mAdapter = new FeedBackAdapter(this, mDataList, this);
        mAdapter.setBottomHeight(Util.dp2px(getResources(), 40f));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new FeedBackAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
            }
        });
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The list is cleared and the adapter notified before the request, so stale rows are not
        // shown while page 1 loads.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPageIndex = 1;
        mPresenter.getFeedbackRecord(Constants.TOKEN, mPageIndex, mPageSize);
    }

    @Override
    protected FeedBackRecordPresenter createPresenter() {
        return new FeedBackRecordPresenter(this);
    }


    @OnClick({R.id.tv_back})
    void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_back:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("position", 3);
                startActivity(intent);
                // The activity finishes after starting MainActivity, so it does not stay
                // underneath it.
                finish();
                break;

        }
    }


    @Override
    public void getFeedbackRecord(FeedbackRecordDataModel model) {
        // Clears the loading flag so loadMoreData can issue the next request (showError clears it
        // after a failure).
        mAdapter.setLoading(false);
        if (model != null && model.data != null && model.data.list != null && model.data.list.size() > 0) {
            // Set only once, so later pages cannot change the count. Example: pages = 3 lets
            // loadMoreData request pages 2 and 3, and at index 3 the check 3 < 3 fails and marks
            // the last page.
            if (mPageCount == 0) {
                mPageCount = model.data.pages;
            }
            mDataList.addAll(model.data.list);
            mAdapter.notifyDataSetChanged();
        } else {
            // A null or empty page is treated as the end of the list.
            mAdapter.setLastedStatus();
            mAdapter.notifyDataSetChanged();
        }

        // The empty view depends on all records gathered so far, not just this page.
        if (mDataList.size() > 0) {
            mEmptyLl.setVisibility(View.GONE);
        } else {
            mEmptyTv.setText("无投诉记录！");
            mEmptyLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed next page clears the loading flag and steps back, so the next scroll asks for
        // that page again.
        if (mAdapter.isLoading()) {
            mPageIndex--;
            mAdapter.setLoading(false);
        }
    }

    @Override
    public void loadMoreData() {
        if (mAdapter.isLoading()) {
            return;
        }
        // The flag is set before the page check; on the last-page branch it stays set, so later
        // calls return at the guard above.
        mAdapter.setLoading(true);
        if (mPageIndex < mPageCount) {
            mPageIndex++;
            mPresenter.getFeedbackRecord(Constants.TOKEN, mPageIndex, mPageSize);
        } else {
            mAdapter.setLastedStatus();
        }
    }
}
