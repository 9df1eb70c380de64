/*
 * Shows a paged list of balance settlement records. initData sets up the recycler view, its
 * adapter and a scroll listener, then loadData empties the shared list and asks the presenter for
 * page 1. The presenter answers through getBalanceRecordList, which appends the rows. On the first
 * non-empty page it also records the page count and adds a padding footer. The adapter's
 * LoadingMore hook calls loadMoreData to request the next page, with the adapter's loading flag
 * blocking overlapping requests, and showError steps back a page that failed.
 */
package com.solsatro.cn.mvp.home.logistics.record;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

public class BalanceRecordActivity extends BaseActivity<BalanceRecordPresenter> implements BalanceRecordView , BalanceRecordAdapter.LoadMoreListener{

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
     * The adapter is given this same list object, so clear and addAll here change what it shows,
     * and each change must be followed by notifyDataSetChanged.
     */
    private List<BalanceRecordModel> mDataList = new ArrayList<>();
    private BalanceRecordAdapter mAdapter;
    private int mPageSize = 10;
    /**
     * One-based page number of the last page asked for.
     */
    private int mPageIndex = 1;
    /**
     * Stays 0 until a page with rows arrives, then holds the server's page total.
     */
    private int mPageCount;

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // One dp white divider between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources() , 1),getResources().getColor(R.color.white)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(this, mRecyclerView, false));
        mAdapter = new BalanceRecordAdapter(this, mDataList, this);
        mAdapter.setBottomHeight(Util.dp2px(getResources() , 40));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BalanceRecordAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {

            }
        });
        // Runs only after the adapter is attached, since loadData notifies it.
        loadData();
    }

    private void loadData(){
        //清除已经请求的缓存数据
        mDataList.clear();
        // Notifies right after the clear so the view does not keep positions for rows that are
        // gone.
        mAdapter.notifyDataSetChanged();

        // Restarts paging at page 1 before the request.
        mPageIndex = 1;
        mPresenter.getBalanceRecordList(Constants.TOKEN, mPageIndex, mPageSize);
    }

    @Override
    protected BalanceRecordPresenter createPresenter() {
        return new BalanceRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_record;
    }

    @Override
    public void getBalanceRecordList(BalanceRecordDataModel model) {
        // The flag is cleared on both branches, so a later scroll can ask for another page.
        mAdapter.setLoading(false);
        // A null model, a null list or an empty page all take the else branch and mark the end of
        // the list.
        if (model != null &&  model.data != null && model.data.list != null && model.data.list.size() > 0) {
            // Runs on the first page with rows only, for example pages = 3 sets mPageCount to 3
            // and adds one footer with 80 dp top padding.
            if (mPageCount == 0) {
                mPageCount = model.data.pages;
                LinearLayout footer = new LinearLayout(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                footer.setLayoutParams(params);
                footer.setPadding(0, Util.dp2px(getResources(), 80), 0, 0);
                mRecyclerView.addFooterView(footer);
            }
            mDataList.addAll(model.data.list);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setLastedStatus();
        }
        // Checked after the append, so the empty message shows only when no rows have arrived at
        // all.
        if (mDataList.size() == 0) {
            mEmptyTv.setText("没有数据");
            mEmptyLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMoreData() {
        // Repeated calls while a page is in flight return here.
        if (mAdapter.isLoading()) {
            return;
        }
        mAdapter.setLoading(true);
        // With mPageIndex 2 and mPageCount 3 this asks for page 3. With mPageIndex 3 it marks the
        // end instead.
        if (mPageIndex < mPageCount) {
            mPageIndex++;
            mPresenter.getBalanceRecordList(Constants.TOKEN, mPageIndex, mPageSize);
        } else {
            mAdapter.setLastedStatus();
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed next page is asked for again on the next scroll to the bottom.
        if (mAdapter.isLoading()) {
            // For example, if page 3 fails the index returns to 2, so the next call asks for page
            // 3 again.
            mPageIndex--;
            mAdapter.setLoading(false);
        }
    }
}
