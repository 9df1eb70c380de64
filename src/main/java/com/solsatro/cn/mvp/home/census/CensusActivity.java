/*
 * Shows a sales list and a stock ranking on one screen, switched by two tab-like text views at the
 * bottom. initData builds the sales list, builds the ranking list only for users whose info type
 * is "1", and asks CensusPresenter for the first sales page. The presenter later calls back
 * getSaleList or getStockRankList, which append to lists that the activity owns and the adapters
 * also hold. Each adapter's load-more callback uses the adapter's loading flag to stop overlapping
 * requests, and asks for the next page until the stored page count is reached.
 */
package com.solsatro.cn.mvp.home.census;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.ContextApplication;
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

public class CensusActivity extends BaseActivity<CensusPresenter> implements CensusView, CensusAdapter.LoadMoreListener, StockRankAdapter.LoadMoreListener {

    @BindView(R.id.topview)
    TopViewLayout mTopview;

    @BindView(R.id.rl_census)
    RelativeLayout mCensusRl;
    @BindView(R.id.rv_census)
    HeaderRecyclerView mCensusRV;
    @BindView(R.id.rl_stock_rank)
    RelativeLayout mStockRankRl;
    @BindView(R.id.rv_stock_rank)
    HeaderRecyclerView mStockRankRV;

    @BindView(R.id.ll_empty)
    LinearLayout mEmptyLl;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    @BindView(R.id.tv_census)
    TextView mCensusTv;
    @BindView(R.id.tv_stock_rank)
    TextView mStockRankTv;

    @BindView(R.id.ll_bottom)
    LinearLayout mBottomLl;

    private CensusAdapter mCensusAdapter;
    /**
     * Shared with mCensusAdapter by reference. getSaleList only appends pages here and then
     * notifies the adapter, so the list object is never replaced.
     */
    private List<SaleModel> mCensusDataList = new ArrayList<>();
    private int mCensusPageSize = 10;
    /**
     * Starts at 1, the page initData requests, and is raised only in censusLoadMoreData just
     * before the next request.
     */
    private int mCensusPageIndex = 1;
    /**
     * Stays 0 until the first non-empty sales response stores result.data.pages. While it is 0,
     * getSaleList also knows the footer spacer has not been added yet.
     */
    private int mCensusPageCount;

    private StockRankAdapter mStockRankAdapter;

    /**
     * Shared with mStockRankAdapter by reference and only appended to, in the same way as
     * mCensusDataList.
     */
    private List<StockRankModel> mStockRankDataList = new ArrayList<>();
    private int mPageSize = 10; // 每页显示的条目数
    private int mPageIndex = 1; // 当前页数
    private int mPageCount; // 总页数
    private int mRankNum = 20;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initData() {
        mTopview.setFinishActivity(this);

        // showData runs before any data has arrived, so with the list still empty it shows the
        // empty panel; the next line hides it again until a response comes in.
        showData();
        mEmptyLl.setVisibility(View.GONE);

        // Must come before the request below, because getSaleList uses mCensusAdapter as soon as
        // the response arrives.
        initCensus();

        // 仅类型为 "1" 的用户显示进货排行
        if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null
                && "1".equals(ContextApplication.mUserInfoModel.info.type)) {
            initStockRank();
            mBottomLl.setVisibility(View.VISIBLE);
        } else {
            mBottomLl.setVisibility(View.GONE);
        }

        // Only the first sales page is requested here; the first ranking request is sent inside
        // initStockRank.
        mPresenter.getSaleList(Constants.TOKEN, mCensusPageIndex, mCensusPageSize);
    }

    /**
     * Sets up the sales RecyclerView: a 1dp divider in the background colour, a
     * LoadMoreScrollListener, and CensusAdapter over mCensusDataList with this activity as its
     * load-more listener and a 40dp bottom height.
     */
    private void initCensus() {
        mCensusRV.setLayoutManager(new LinearLayoutManager(mContext));
        mCensusRV.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 1), getResources().getColor(R.color.background_color)));

        mCensusRV.setOnScrollListener(new LoadMoreScrollListener(mContext, mCensusRV, false));

        mCensusAdapter = new CensusAdapter(mContext, mCensusDataList, this);
        mCensusAdapter.setBottomHeight(Util.dp2px(getResources(), 40));
        mCensusRV.setAdapter(mCensusAdapter);
        // The row click listener is registered but takes no action.
        mCensusAdapter.setOnItemClickListener(new CensusAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {

            }
        });
    }

    /**
     * Same setup as initCensus for the ranking list, except that it adds the footer spacer at once
     * and sends the first ranking request itself.
     */
    private void initStockRank() {
        mStockRankRV.setLayoutManager(new LinearLayoutManager(mContext));
        mStockRankRV.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 1), getResources().getColor(R.color.background_color)));

        mStockRankRV.setOnScrollListener(new LoadMoreScrollListener(mContext, mStockRankRV, false));

        mStockRankAdapter = new StockRankAdapter(mContext, mStockRankDataList, this);
        mStockRankAdapter.setBottomHeight(Util.dp2px(getResources(), 40));
        mStockRankRV.setAdapter(mStockRankAdapter);
        mStockRankAdapter.setOnItemClickListener(new StockRankAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {

            }
        });
        // The footer is an empty full-width view whose only content is 80dp of top padding, so the
        // list ends with that much blank space.
        LinearLayout layout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lap);
        layout.setPadding(0, Util.dp2px(getResources(), 80), 0, 0);
        mStockRankRV.addFooterView(layout);

        mPresenter.getStockRankList(Constants.TOKEN, mPageIndex, mPageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_census;
    }

    @Override
    protected CensusPresenter createPresenter() {
        return new CensusPresenter(this);
    }

    /**
     * Butter Knife sends clicks on both tab texts here through CensusActivity_ViewBinding.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.tv_census, R.id.tv_stock_rank})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_census:
                showData();
                break;
            case R.id.tv_stock_rank:
                // Mirror of showData for the ranking tab: it swaps the panels, sets the title,
                // gives this tab the filled style, then shows the empty panel if no ranking rows
                // are held yet.
                mCensusRl.setVisibility(View.GONE);
                mStockRankRl.setVisibility(View.VISIBLE);
                mTopview.setTitle("进货排行");

                mCensusTv.setBackground(getResources().getDrawable(R.drawable.red_hollow_background));
                mCensusTv.setTextColor(getResources().getColor(R.color.text_color_f6e));
                mStockRankTv.setBackground(getResources().getDrawable(R.drawable.red_background));
                mStockRankTv.setTextColor(getResources().getColor(R.color.white));

                if (mStockRankDataList.size() == 0) {
                    mEmptyTv.setText("没有数据");
                    mEmptyLl.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLl.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Selects the sales tab: shows its panel and title, gives the sales tab a red background with
     * white text and the ranking tab the hollow style, then sets the empty panel from the sales
     * list size. It runs at start and on each sales-tab click.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showData() {
        mCensusRl.setVisibility(View.VISIBLE);
        mStockRankRl.setVisibility(View.GONE);
        mTopview.setTitle("销售明细");

        mCensusTv.setBackground(getResources().getDrawable(R.drawable.red_background));
        mCensusTv.setTextColor(getResources().getColor(R.color.white));
        mStockRankTv.setBackground(getResources().getDrawable(R.drawable.red_hollow_background));
        mStockRankTv.setTextColor(getResources().getColor(R.color.text_color_f6e));

        if (mCensusDataList.size() == 0) {
            mEmptyTv.setText("没有数据");
            mEmptyLl.setVisibility(View.VISIBLE);
        } else {
            mEmptyLl.setVisibility(View.GONE);
        }
    }

    /**
     * Called by CensusPresenter with one sales page. The loading flag is cleared first, whether or
     * not the page has rows, so load-more can fire again.
     */
    @Override
    public void getSaleList(SaleDataModel result) {
        mCensusAdapter.setLoading(false);

        if (result != null && result.data != null && result.data.list != null && result.data.list.size() > 0) {
            // The first non-empty page stores the total page count and adds the 80dp footer
            // spacer. Later pages skip this block while mCensusPageCount is not 0.
            if (mCensusPageCount == 0) {
                mCensusPageCount = result.data.pages;

                LinearLayout layout = new LinearLayout(mContext);
                LinearLayout.LayoutParams lap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(lap);
                layout.setPadding(0, Util.dp2px(getResources(), 80), 0, 0);
                mCensusRV.addFooterView(layout);
            }

            mCensusDataList.addAll(result.data.list);
            mCensusAdapter.notifyDataSetChanged();
        } else {
            // A null or empty result is passed to setLastedStatus and nothing is appended.
            mCensusAdapter.setLastedStatus();
        }

        // The empty panel is updated here only for users of type "0". For other users it keeps the
        // state that initData or showData last set.
        if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null) {
            if ("0".equals(ContextApplication.mUserInfoModel.info.type)) {
                if (mCensusDataList.size() == 0) {
                    mEmptyTv.setText("没有数据");
                    mEmptyLl.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLl.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Receives the ranking data as one plain list, not as a paged wrapper. It clears the loading
     * flag, then either appends non-empty data to the shared list and refreshes the adapter, or
     * passes a null or empty result to setLastedStatus.
     */
    @Override
    public void getStockRankList(StockRankDataModel result) {
        mStockRankAdapter.setLoading(false);

        if (result != null && result.data != null && result.data.size() > 0) {
            LinearLayout layout = new LinearLayout(mContext);
            LinearLayout.LayoutParams lap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(lap);
            layout.setPadding(0, Util.dp2px(getResources(), 80), 0, 0);
            mStockRankRV.addFooterView(layout);

            mStockRankDataList.addAll(result.data);
            mStockRankAdapter.notifyDataSetChanged();
        } else {
            mStockRankAdapter.setLastedStatus();
        }
    }

    /**
     * Load-more handler for the ranking list. The isLoading check drops calls while a request is
     * running, and getStockRankList sets the flag back to false. It requests the next page only
     * while mPageIndex is below mPageCount.
     */
    @Override
    public void loadMoreData() {
        if (mStockRankAdapter.isLoading())
            return;

        mStockRankAdapter.setLoading(true);

        if (mPageIndex < mPageCount) {
            mPageIndex++;
            mPresenter.getStockRankList(Constants.TOKEN, mPageIndex, mPageSize);
        } else {
            mStockRankAdapter.setLastedStatus();
        }
    }

    /**
     * Load-more handler for the sales list. Example: with mCensusPageCount at 3, calls at index 1
     * and 2 request pages 2 and 3, and a call at index 3 sets the last status without a request.
     * Before the first non-empty page the count is 0, so any call goes straight to
     * setLastedStatus.
     */
    @Override
    public void censusLoadMoreData() {
        if (mCensusAdapter.isLoading())
            return;

        mCensusAdapter.setLoading(true);

        if (mCensusPageIndex < mCensusPageCount) {
            mCensusPageIndex++;
            mPresenter.getSaleList(Constants.TOKEN, mCensusPageIndex, mCensusPageSize);
        } else {
            mCensusAdapter.setLastedStatus();
        }
    }
}
