/*
 * Shows a paged list of logistics entries with a summary of the entries still to settle, and opens
 * the detail, settle and record screens. initData wires up the RecyclerView and adapter. loadData
 * then resets to page 1 and asks the presenter for the first page and for the summary, and the
 * presenter answers through getLogisticsList and getNoAccountInfo. Scrolling to the end calls
 * loadMoreData, which asks for the next page while mPageIndex is below mPageCount. showError steps
 * the index back when a page fails. mDataList is shared with the adapter, so rows change by
 * editing it and then notifying.
 */
package com.solsatro.cn.mvp.home.logistics;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.event.UpdateLogisticsEvent;
import com.solsatro.cn.mvp.home.logistics.balance.SubmitBalanceActivity;
import com.solsatro.cn.mvp.home.logistics.details.LogisticsDetailsActivity;
import com.solsatro.cn.mvp.home.logistics.record.BalanceRecordActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsActivity extends BaseActivity<LogisticsPresenter> implements LogisticsView, LogisticsAdapter.LoadMoreListener {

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
    @BindView(R.id.tv_num)
    TextView mNumTv;
    @BindView(R.id.tv_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    @BindView(R.id.ll_no_data)
    LinearLayout mNoDataLl;

    private LogisticsAdapter mAdapter;
    /**
     * This is the same list object the adapter shows; only this activity adds to it or clears it.
     */
    private List<LogisticsModel> mDataList = new ArrayList<>();
    /**
     * Pages are 1-based. mPageCount stays 0 until the first non-empty page, and then follows the
     * total page count that each non-empty page reports.
     */
    private int mPageSize = 10;
    private int mPageIndex = 1;
    private int mPageCount;
    /**
     * Holds the last summary received. It stays null until getNoAccountInfo gets data, and the
     * balance button does nothing while it is null.
     */
    private NoAccountModel mModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 4), getResources().getColor(R.color.background_color)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(mContext, mRecyclerView, false));
        // Passing this as the LoadMoreListener routes the adapter's load-more hook to
        // loadMoreData.
        mAdapter = new LogisticsAdapter(mContext, mDataList, this);
        mAdapter.setBottomHeight(Util.dp2px(getResources(), 40));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new LogisticsAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, LogisticsDetailsActivity.class);
                // The adapter checks the position against the size of this same list before
                // calling, so get(position) stays in range.
                intent.putExtra("id", mDataList.get(position).id);
                startActivity(intent);
            }
        });
        // Loading starts only after the adapter is set, because loadData notifies it.
        loadData();
    }


    /**
     * Runs on the main thread (ThreadMode.MAIN) when an UpdateLogisticsEvent reaches this
     * subscriber. Only an event with isUpdate true reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateLogistics(UpdateLogisticsEvent event){
        if (event.isUpdate)
            loadData();
    }

    /**
     * Clears the rows and notifies before resetting to page 1, so old rows vanish at once and the
     * reply starts a fresh list instead of appending to the old one. mPageCount keeps its value,
     * so a reload adds no second footer.
     */
    private void loadData() {
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPageIndex = 1;
        mPresenter.getLogisticsList(Constants.TOKEN, mPageIndex, mPageSize);
        mPresenter.getNoAccountInfo(Constants.TOKEN);

    }

    @Override
    protected LogisticsPresenter createPresenter() {
        return new LogisticsPresenter(this);
    }

    /**
     * tv_balance needs mModel loaded and passes its count, amount and ids to
     * SubmitBalanceActivity. tv_look opens BalanceRecordActivity with no extras.
     */
    @OnClick({R.id.tv_balance, R.id.tv_look})
    void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_balance:
                if (null != mModel) {
                    intent.setClass(this, SubmitBalanceActivity.class);
                    intent.putExtra("num", mModel.num);
                    intent.putExtra("money", mModel.amount);
                    // The ids list goes as a Serializable extra, so the list object must implement
                    // Serializable or the cast throws ClassCastException.
                    intent.putExtra("ids", (Serializable) mModel.collectDetailIds);
                    startActivity(intent);
                }
                break;
            case R.id.tv_look:
                intent.setClass(this, BalanceRecordActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void getLogisticsList(LogisticsDataModel dataModel) {
        // The loading flag is cleared first so that the next scroll to the bottom can ask again,
        // whatever the reply holds.
        mAdapter.setLoading(false);
        if (null != dataModel && null != dataModel.data && null != dataModel.data.list && dataModel.data.list.size() > 0) {
            // The 80dp footer is added only while mPageCount is still 0, which is on the first
            // non-empty page. The page count is then taken from every page, so a reload sees the
            // server's current count.
            if (mPageCount == 0) {
                LinearLayout footer = new LinearLayout(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                footer.setLayoutParams(params);
                footer.setPadding(0, Util.dp2px(getResources(), 80), 0, 0);
                mRecyclerView.addFooterView(footer);

            }
            // Example: a first reply with pages 3 sets mPageCount to 3, which lets loadMoreData
            // ask for pages 2 and 3.
            mPageCount = dataModel.data.pages;
            mDataList.addAll(dataModel.data.list);
            mAdapter.notifyDataSetChanged();
        } else {
            // A null or empty reply marks the list as ended in the adapter.
            mAdapter.setLastedStatus();
        }
        // The empty view appears only when no rows have loaded at all, and goes once rows have. An
        // empty later page keeps the rows already shown.
        if (mDataList.size() == 0) {
            mEmptyTv.setText("没有数据");
            mEmptyLl.setVisibility(View.VISIBLE);
        } else {
            mEmptyLl.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getNoAccountInfo(NoAccountDataModel dataModel) {
        // When the summary is missing, the summary bar is hidden.
        if (null != dataModel && null != dataModel.data) {
            mModel = dataModel.data;
            mNumTv.setText("可结算" + mModel.num + "笔，合计");
            mMoneyTv.setText(getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(mModel.amount + ""));
            // A count of 0 greys out and disables the settle button, and any other count shows it
            // red and enabled. Example: num 3 gives "可结算3笔，合计" and an enabled button.
            if (mModel.num == 0) {
                mBalanceTv.setBackground(getResources().getDrawable(R.drawable.gray_solid_background2));
                mBalanceTv.setEnabled(false);
            } else {
                mBalanceTv.setBackground(getResources().getDrawable(R.drawable.red_background));
                mBalanceTv.setEnabled(true);
            }
            mNoDataLl.setVisibility(View.VISIBLE);
        } else {
            mNoDataLl.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadMoreData() {
        // The loading flag stops a second scroll event from asking for a page while a request is
        // in flight.
        if (mAdapter.isLoading()) {
            return;
        }
        mAdapter.setLoading(true);
        // Example: with mPageCount 3, the index goes from 1 to 2 and then to 3, and at 3 the
        // adapter is marked as ended. Before any non-empty page mPageCount is 0, so nothing is
        // requested.
        if (mPageIndex < mPageCount) {
            mPageIndex++;
            mPresenter.getLogisticsList(Constants.TOKEN, mPageIndex, mPageSize);
        } else {
            mAdapter.setLastedStatus();
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed next page is asked for again on the next scroll to the bottom.
        if (mAdapter.isLoading()) {
            // Stepping back undoes loadMoreData's increment. For example, a failed page 3 returns
            // mPageIndex to 2 and clears the flag, so a later scroll asks for page 3 again.
            mPageIndex--;
            mAdapter.setLoading(false);
        }
    }
}
