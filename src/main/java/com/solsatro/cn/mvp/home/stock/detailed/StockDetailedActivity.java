/*
 * Lists the stock ledger one page at a time. initData builds the list and requests page 1. Each
 * page comes back to getStockDetailed, which appends its rows and, on the first non-empty page,
 * records the page count. When the adapter asks for more, loadMoreData requests the next page
 * until mPageIndex reaches that count. showError steps the index back when a next-page request
 * fails.
 */
package com.solsatro.cn.mvp.home.stock.detailed;

import android.content.Intent;
import android.view.View;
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

public class StockDetailedActivity extends BaseActivity<StockDetailedPresenter> implements StockDetailedView, StockDetailedAdapter.LoadMoreListener {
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
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    private List<StockDetailedModel> mDataList = new ArrayList<>();
    private StockDetailedAdapter mAdapter;
    private int mPageSize = 10;
    private int mPageIndex = 1;
    /**
     * Set once, from the first response that has rows; while it is 0, loadMoreData requests
     * nothing more.
     */
    private int mPageCount;

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 1f), getResources().getColor(R.color.divide_color)));//添加分割线
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(mContext, mRecyclerView, false));
        mAdapter = new StockDetailedAdapter(mContext, mDataList, this);
        mAdapter.setBottomHeight(Util.dp2px(getResources(), 40f));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new StockDetailedAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, final int position) {
                Intent intent = new Intent();
                // A ledger row names no screen to open, so this intent resolves to nothing and is
                // not started.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        mPresenter.getStockDetailed(Constants.TOKEN, mPageIndex, mPageSize);
    }

    @Override
    protected StockDetailedPresenter createPresenter() {
        return new StockDetailedPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_detailed;
    }

    @Override
    public void getStockDetailed(StockDetailedDataModel data) {
        // Cleared on every response, with or without rows, so a later scroll can ask again.
        mAdapter.setLoading(false);
        if (data != null && data.data != null && data.data.list!=null &&  data.data.list.size() > 0) {
            if (mPageCount == 0) {
                mPageCount = data.data.pages;
            }
            mDataList.addAll(data.data.list);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setLastedStatus();
        }
        // Shown only when no page has added a row, so an empty later page keeps the rows already
        // listed.
        if (mDataList.size() == 0) {
            mEmptyTv.setText("没有数据");
            mEmptyLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMoreData() {
        if (mAdapter.isLoading()) {
            return;
        }
        mAdapter.setLoading(true);
        // Example: with mPageCount 3, calls at index 1 and 2 request pages 2 and 3; at index 3 the
        // adapter is put in its last-page state instead.
        if (mPageIndex < mPageCount) {
            mPageIndex++;
            mPresenter.getStockDetailed(Constants.TOKEN, mPageIndex, mPageSize);
        } else {
            mAdapter.setLastedStatus();
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed next page is asked for again on the next scroll to the bottom.
        if (mAdapter.isLoading()) {
            mPageIndex--;
            mAdapter.setLoading(false);
        }
    }
}
