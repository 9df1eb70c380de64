/*
 * Drives the home screen, which has a pull-to-refresh page of summary counts, a box for the
 * current restock request, a grid of shortcuts that depends on the user's type, and a one-row
 * notice ticker that scrolls by itself. Each onStart reloads through loadData, which clears the
 * notices and asks the presenter for home info and system messages. The presenter answers through
 * getHomeInfo and getSystemMsg, which fill the views. getHomeInfo keeps its result in mModel, and
 * the restock click handlers read it later. Tapping a notice first sends its id through the
 * presenter, and only the receiveMessage callback opens its details.
 */
package com.solsatro.cn.mvp.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseFragment;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.home.addagent.AddAgentActivity;
import com.solsatro.cn.mvp.home.agentgoodsstock.AgentGoodsStockActivity;
import com.solsatro.cn.mvp.home.agentmanager.AgentManagerActivity;
import com.solsatro.cn.mvp.home.census.CensusActivity;
import com.solsatro.cn.mvp.home.logistics.LogisticsActivity;
import com.solsatro.cn.mvp.home.membermanager.MemberManagerActivity;
import com.solsatro.cn.mvp.home.ordermanager.OrderManagerActivity;
import com.solsatro.cn.mvp.home.stock.StockActivity;
import com.solsatro.cn.mvp.home.stock.add.AddStockActivity;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.StockDetailsActivity;
import com.solsatro.cn.mvp.message.MessageModel;
import com.solsatro.cn.mvp.message.details.MessageDetailsActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.CircleImageView;
import com.solsatro.cn.view.MyGridView;
import com.solsatro.cn.view.MyListView;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.autorecyclerview.AutoScrollRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {

    /**
     * These titles are both the grid labels and the switch keys in the grid click handler, so each
     * must be distinct; because they are constants set from literals, they can be used as case
     * labels.
     */
    public static final String ORDER_MANAGER = "订单管理";
    private final String AGENT_MANAGER = "经销商管理";
    private final String GOODS_APPLY = "进货处理";
    private final String LOGISTICS = "物流核销";
    private final String MEMBER_MANAGER = "会员管理";
    private final String CENSUS = "销售统计";
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mReFreshLayout;
    @BindView(R.id.iv_image)
    CircleImageView mImageIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_add)
    TextView mAddTv;

    @BindView(R.id.tv_order)
    TextView mOrderTv;
    @BindView(R.id.tv_sale_total)
    TextView mSaleTotalTv;
    @BindView(R.id.tv_stock)
    TextView mStockTv;

    @BindView(R.id.ll_notice)
    LinearLayout mNoticeLl;

    @BindView(R.id.recycleview)
    AutoScrollRecyclerView mRecyclerView;
    private HomeAdapter mAdapter;
    /**
     * The adapter receives this list instance in initData, so the list is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<MessageModel> mDataList = new ArrayList<>();
    private int mPageCount;
    private int mPageSize = 10;
    private int mPageIndex = 1;
    private LinearSmoothScroller mScroller;


    @BindView(R.id.tv_state)
    TextView mStateTv;
    @BindView(R.id.ll_goods_stock)
    LinearLayout mGoodsStockLl;
    @BindView(R.id.list)
    MyListView mListView;

    @BindView(R.id.tv_order_num)
    TextView mOrderNumTv;

    @BindView(R.id.grid_view)
    MyGridView mGridView;
    /**
     * These three parallel lists feed FunctionAdapter, and entry i of each list describes the same
     * grid cell, so they must be filled in the same order.
     */
    private ArrayList<String> mTitleList = new ArrayList<>();
    private ArrayList<String> mDescList = new ArrayList<>();
    private ArrayList<Integer> mIconList = new ArrayList<>();

    /**
     * Holds the id of the last tapped notice until receiveMessage opens its details.
     */
    private String mMessageId;
    private FunctionAdapter mFunctionAdapter;

    /**
     * Holds the latest home data and stays null until the first getHomeInfo that has data.
     */
    private HomeModel mModel;
    /**
     * Holds the ticker timer; at most one runs at a time, because startAuto disposes any earlier
     * one.
     */
    private Disposable mAutoTask;


    @Override
    public void initData() {
        //setting up our OnRefreshListener
        mReFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed at once rather than when the responses arrive.
                mReFreshLayout.setRefreshing(false);
                loadData();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 6), getResources().getColor(R.color.white)));


        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(mContext, mRecyclerView, false));
        mAdapter = new HomeAdapter(getActivity(), mDataList);
        mAdapter.hideBottomViewHolder(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HomeAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // The tapped position is wrapped with modulo before indexing, so a position past
                // the end maps back into the list; with four notices, position 6 reads index 2.
                List<String> ids = new ArrayList<>();
                ids.add(mDataList.get(position % mDataList.size()).id);
                mMessageId = mDataList.get(position % mDataList.size()).id;
                mPresenter.receiveMessage(Constants.TOKEN, ids);
            }
        });

        mScroller = new LinearSmoothScroller(mContext) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This value is in milliseconds per pixel, so at density 3 it is 1 ms per pixel
                // and a 27dp row of 81 px scrolls in about 81 ms.
                return 3f / displayMetrics.density; //毫秒/dpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Aligns the target row with the top of the strip, so each step brings one whole
                // notice into view.
                return SNAP_TO_START;
            }
        };

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, StockDetailsActivity.class);
                // When there is no restock id, the details screen opens with no id extra.
                if (mModel.buyApply != null && !TextUtils.isEmpty(mModel.buyApply.id)) {
                    intent.putExtra("id", mModel.buyApply.id);
                }
                startActivity(intent);
            }
        });

        // Fixes the notice strip at 27dp, converted to pixels, so that together with the start
        // snap it shows one row at a time.
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        layoutParams.height = Util.dp2px(mContext.getResources(), 27);
        mRecyclerView.setLayoutParams(layoutParams);
        // The add button appears only when the user info type is "1"; onStart repeats this check
        // on every return to the screen.
        if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null && "1".equals(ContextApplication.mUserInfoModel.info.type)) {
            mAddTv.setVisibility(View.VISIBLE);
        } else {
            mAddTv.setVisibility(View.GONE);
        }

        addFunctionData();

    }

    /**
     * The list is cleared first, so a refresh that gets no notices shows none.
     */
    private void loadData() {
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPageIndex = 1;
        mPresenter.getHomeInfo(Constants.TOKEN);
        mPresenter.getSystemMsg(Constants.TOKEN);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Handles the taps wired up by the view binding. The today-order and order tiles both open
     * order management, and the restock tile passes the request id only when mModel already holds
     * one.
     */
    @OnClick({R.id.tv_add, R.id.ll_order, R.id.ll_sale_total, R.id.ll_stock, R.id.ll_goods_stock, R.id.ll_stock_goods, R.id.ll_today_order})
    void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_goods_stock:
                intent.setClass(mContext, StockDetailsActivity.class);
                if (mModel != null && mModel.buyApply != null && !TextUtils.isEmpty(mModel.buyApply.id)) {
                    intent.putExtra("id", mModel.buyApply.id);
                }
                startActivity(intent);
                break;
            case R.id.tv_add:
                intent.setClass(mContext, AddAgentActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_today_order:
            case R.id.ll_order:
                intent.setClass(mContext, OrderManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sale_total:
                intent.setClass(mContext, CensusActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_stock:
                intent.setClass(mContext, StockActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_stock_goods:
                intent.setClass(mContext, AddStockActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the grid from scratch on each call, and clearing first stops repeated onStart calls
     * from doubling the entries. Users of type "1" get six cells with the two agent entries first,
     * and all other users get four.
     */
    private void addFunctionData() {
        //功能title
        mTitleList.clear();
        if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null && "1".equals(ContextApplication.mUserInfoModel.info.type)) {
            mTitleList.add(AGENT_MANAGER);
            mTitleList.add(GOODS_APPLY);
        }
        mTitleList.add(ORDER_MANAGER);
        mTitleList.add(LOGISTICS);
        mTitleList.add(MEMBER_MANAGER);
        mTitleList.add(CENSUS);
        mDescList.clear();
        //功能描述文字
        if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null && "1".equals(ContextApplication.mUserInfoModel.info.type)) {
            mDescList.add("添加/管理经销商");
            mDescList.add("下级经销商进货");
        }
        mDescList.add("添加/管理发货订单");
        mDescList.add("货到付款结算");
        mDescList.add("分销页下单会员");
        mDescList.add("销售明细/进货排行");

        mIconList.clear();
        //图标
        if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null && "1".equals(ContextApplication.mUserInfoModel.info.type)) {
            mIconList.add(R.drawable.agent_manager);
            mIconList.add(R.drawable.goods_apply);
        }
        mIconList.add(R.drawable.order_manager);
        mIconList.add(R.drawable.logistics);
        mIconList.add(R.drawable.member_manager);
        mIconList.add(R.drawable.census);

        // A new adapter is made on each rebuild, so the grid follows the current user type.
        mFunctionAdapter = new FunctionAdapter(mContext, mTitleList, mDescList, mIconList);
        mGridView.setAdapter(mFunctionAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Dispatch goes by title rather than by position, because a shortcut's position
                // shifts by two with the user type; order management is at position 2 for a type
                // "1" user and at position 0 otherwise.
                switch (mTitleList.get(position)) {
                    case AGENT_MANAGER:
                        intent.setClass(mContext, AgentManagerActivity.class);
                        startActivity(intent);
                        break;
                    case GOODS_APPLY:
                        intent.setClass(mContext, AgentGoodsStockActivity.class);
                        startActivity(intent);
                        break;
                    case ORDER_MANAGER:
                        intent.setClass(mContext, OrderManagerActivity.class);
                        startActivity(intent);
                        break;
                    case LOGISTICS:
                        intent.setClass(mContext, LogisticsActivity.class);
                        startActivity(intent);
                        break;
                    case MEMBER_MANAGER:
                        intent.setClass(mContext, MemberManagerActivity.class);
                        startActivity(intent);
                        break;
                    case CENSUS:
                        intent.setClass(mContext, CensusActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void getHomeInfo(HomeDataModel model) {
        // A null response or null data leaves all views and mModel as they were.
        if (model != null && model.data != null) {
            mModel = model.data;
            mOrderTv.setText(mModel.orderNum);
            mSaleTotalTv.setText(mModel.totalNum);
            mStockTv.setText(mModel.storeNum);
            mOrderNumTv.setText(mModel.expressNum);
            //货品列表
            if (mModel.buyApply != null && mModel.buyApply.detail != null && mModel.buyApply.detail.size() > 0) {
                mGoodsStockLl.setVisibility(View.VISIBLE);
                GoodsStockAdapter adapter = new GoodsStockAdapter(mContext, mModel.buyApply.detail);
                mListView.setAdapter(adapter);
                // The unpaid label takes precedence over the processing status, and a status other
                // than 0, 1 or 2 leaves the label's previous text in place.
                if ("0".equals(mModel.buyApply.paymentStatus)) {
                    mStateTv.setText("未支付");
                } else if ("0".equals(mModel.buyApply.status)) {
                    mStateTv.setText("处理中");
                } else if ("1".equals(mModel.buyApply.status)) {
                    mStateTv.setText("拒绝进货");
                } else if ("2".equals(mModel.buyApply.status)) {
                    mStateTv.setText("进货成功");
                }
            } else {
                mGoodsStockLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getSystemMsg(HomeMsgDataModel model) {
        // Any non-empty reply replaces the notices, while an empty or null reply leaves the list
        // as loadData cleared it.
        if (model != null && model.data != null && model.data.size() > 0) {
            // Replaces the list, so overlapping loads do not both append their notices.
            mDataList.clear();
            mDataList.addAll(model.data);
            // Two notices are doubled to four, as A B A B, so the size passes the above-two check
            // below and the ticker still cycles; a single notice stays single and does not scroll.
            if (mDataList.size() == 2) {
                mDataList.addAll(model.data);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setLastedStatus();
            mAdapter.notifyDataSetChanged();
        }
        // The notice strip is hidden when the list is empty, and the ticker starts only when there
        // are three or more items.
        if (mDataList.size() == 0) {
            mNoticeLl.setVisibility(View.GONE);
        } else {
            mNoticeLl.setVisibility(View.VISIBLE);
            if (mDataList.size() > 2) {
                startAuto();
            }
        }
    }

    @Override
    public void receiveMessage(BaseModel model) {
        // Details open only after the presenter reports back, using the id saved at tap time; a
        // null model opens nothing.
        if (model != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, MessageDetailsActivity.class);
            intent.putExtra("id", mMessageId);
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Jumps to the adapter's last item and restarts the ticker for notices still held from
        // before the stop. loadData below then clears and refetches them, and getSystemMsg
        // restarts the timer, disposing this one first.
        if (mDataList.size() > 2) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            startAuto();
        }
        if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null && "1".equals(ContextApplication.mUserInfoModel.info.type)) {
            mAddTv.setVisibility(View.VISIBLE);
        } else {
            mAddTv.setVisibility(View.GONE);
        }
        loadData();
        addFunctionData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the timer so that no scrolling runs after onStop.
        stopAuto();
    }

    public void startAuto() {
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
        // Emits 0, 1, 2 and so on every two seconds, starting two seconds in, on RxJava's
        // computation scheduler; observeOn moves each tick to the main thread because the scroll
        // touches views.
        mAutoTask = Observable.interval(2, 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // The tick number is the target position, so the ticker advances one row
                        // per tick: tick 0 at 2 s scrolls to position 0, and tick 1 at 4 s scrolls
                        // to position 1.
                        mScroller.setTargetPosition(tick.intValue() * 1);
                        mRecyclerView.getLayoutManager().startSmoothScroll(mScroller);
                    }
                });
    }

    private void stopAuto() {
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
            mAutoTask = null;
        }
    }
}
