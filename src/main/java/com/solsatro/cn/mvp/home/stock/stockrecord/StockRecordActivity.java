/*
 * Shows a paged list of stock records. initData wires the list, adapter and click-through, then
 * loadData asks the presenter for page 1, and the presenter's callback getStockRecord appends each
 * returned page. Scrolling to the bottom calls loadMoreData, which asks for the next page until
 * the page count from the first response is reached. showError steps the page index back when a
 * next-page request fails. Add-stock and record-update events on the bus restart the load from
 * page 1, so changes made on the detail screen show up here.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.event.AddStockEvent;
import com.solsatro.cn.mvp.event.UpdateStockRecordEvent;
import com.solsatro.cn.mvp.home.stock.StockAdapter;
import com.solsatro.cn.mvp.home.stock.StockRecordModel;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.StockDetailsActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 类的介绍: 进货记录
 **/
public class StockRecordActivity extends BaseActivity<StockRecordPresenter> implements StockRecordView, StockAdapter.LoadMoreListener {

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

    private StockAdapter mAdapter;
    private List<StockRecordModel> mDataList = new ArrayList<>();
    /**
     * Records requested per page; page numbers start at 1.
     */
    private int mPageSize = 10;
    private int mPageIndex = 1;
    /**
     * Total pages reported by the server; 0 means not yet known for the current load.
     */
    private int mPageCount;

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 1), getResources().getColor(R.color.white)));
        // The scroll listener and the adapter both get this activity, which implements the
        // adapter's LoadMoreListener; loadMoreData is the callback that fetches the next page.
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(this, mRecyclerView, false));
        mAdapter = new StockAdapter(this, mDataList, this);
        mAdapter.setBottomHeight(Util.dp2px(getResources(), 40));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new StockAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(StockRecordActivity.this, StockDetailsActivity.class);
                // Position indexes mDataList directly; the detail screen reads this value back
                // under the same "id" key.
                intent.putExtra("id", mDataList.get(position).id);
                startActivity(intent);
            }
        });
        loadData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddStock(AddStockEvent event) {
        if (event.isAddStock) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateStockRecord(UpdateStockRecordEvent event) {
        if (event.isUpdate) {
            loadData();
        }
    }

    private void loadData() {
        // Clearing before the request keeps old rows from mixing with the fresh page 1 that
        // getStockRecord appends.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPageIndex = 1;
        // page count is taken again from the first page of the new load
        mPageCount = 0;
        mPresenter.getStockRecord(Constants.TOKEN, mPageIndex, mPageSize);
    }

    @Override
    protected StockRecordPresenter createPresenter() {
        return new StockRecordPresenter(this);
    }

    @Override
    public void getStockRecord(StockRecordDataModel model) {
        mAdapter.setLoading(false);
        // A null or empty response is treated as the end of the list: the adapter is marked as
        // finished and no rows are added.
        if (model != null && model.data != null && model.data.list != null && model.data.list.size() > 0) {
            // Only the first non-empty page of a load sets the page count. For example, pages=3
            // from page 1 stays 3 while pages 2 and 3 arrive.
            if (mPageCount == 0) {
                mPageCount = model.data.pages;
            }
            mDataList.addAll(model.data.list);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setLastedStatus();
            mAdapter.notifyDataSetChanged();
        }

        // The empty view depends on all loaded rows, so an empty later page keeps the existing
        // rows visible.
        if (mDataList.size() > 0) {
            mEmptyLl.setVisibility(View.GONE);
        } else {
            mEmptyTv.setText("暂无数据...");
            mEmptyLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMoreData() {
        // Stops a second request while a page is still in flight.
        if (mAdapter.isLoading()) return;

        mAdapter.setLoading(true);
        // With mPageCount 3 the index goes 1 → 2 → 3, requesting pages 2 and 3; at 3 the test
        // fails and the adapter is marked as at the end. Before any page has loaded, mPageCount is
        // 0, so no request goes out.
        if (mPageIndex < mPageCount) {
            mPageIndex += 1;
            mPresenter.getStockRecord(Constants.TOKEN, mPageIndex, mPageSize);
        } else {
            mAdapter.setLastedStatus();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_record;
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
