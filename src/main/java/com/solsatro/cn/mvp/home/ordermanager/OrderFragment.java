/*
 * Shows one paged list of orders in a HeaderRecyclerView, filtered by the type string given
 * through setType before initData runs. initData wires the adapter and calls loadData, which
 * empties the list and asks OrderPresenter for page 1. Each response arrives in getOrderList,
 * which appends rows and records the page count. When the adapter asks for more, loadMoreData
 * requests the next page, and the adapter's loading flag blocks overlapping requests. showError
 * rolls back a failed page, and an UpdateOrderEvent with isUpdate set reloads from page 1.
 */
package com.solsatro.cn.mvp.home.ordermanager;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseFragment;
import com.solsatro.cn.mvp.event.UpdateOrderEvent;
import com.solsatro.cn.mvp.home.ordermanager.details.OrderDetailsActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment<OrderPresenter> implements OrderView, OrderAdapter.LoadMoreListener {

    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mEmptyLl;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    /**
     * The same list object is handed to OrderAdapter, so adding or clearing here changes what the
     * adapter shows.
     */
    private List<OrderModel> mDataList = new ArrayList<>();
    private OrderAdapter mAdapter;
    private String mType;//订单列表状态   未支付   已支付  货到付款
    private int mPageSize = 10;//每页显示条数
    private int mPageIndex = 1;
    /**
     * This is set from the first non-empty response of each load; loadData resets it.
     */
    private int mPageCount = 0;//总页数

    @Override
    public void initData() {

        // The check keeps a single registration if initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 8f), getResources().getColor(R.color.divide_color)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(mContext, mRecyclerView, false));
        mAdapter = new OrderAdapter(mContext, mDataList, this);
        mAdapter.setBottomHeight(Util.dp2px(getResources(), 40f));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OrderAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View v, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, OrderDetailsActivity.class);
                // Passes the order number under the key "orderNo" for the details screen.
                intent.putExtra("orderNo", mDataList.get(position).orderNo);
                startActivity(intent);
            }
        });

        // Adds a header row whose only content is 1dp of top padding above the first order.
        LinearLayout view = new LinearLayout(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, Util.dp2px(getResources(), 1f), 0, 0);
        mRecyclerView.addHeaderView(view);


        loadData();
    }

    private void loadData() {
        // Clearing and notifying before the request empties the screen at once, so old rows never
        // mix with the new page 1.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPageIndex = 1;
        mPageCount = 0;
        mPresenter.getOrderList(Constants.TOKEN, mType, mPageIndex, mPageSize);
    }


    /**
     * Delivered on the main thread, so loadData can touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateOrderList(UpdateOrderEvent event) {
        if (event.isUpdate) {
            loadData();
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }


    public void setType(String type) {
        mType = type;
    }

    @Override
    public void getOrderList(OrderDataModel data) {
        // Cleared first so that any response, empty or not, lets the next load-more request
        // through.
        mAdapter.setLoading(false);
        if (data != null && data.data != null && data.data.list != null && data.data.list.size() > 0) {
            if (mPageCount == 0) {
                mPageCount = data.data.pages;
            }
            mDataList.addAll(data.data.list);
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty or missing page puts the adapter into its end-of-list status.
            mAdapter.setLastedStatus();
        }

        // The empty view is shown when no rows exist after a response, and hidden when rows return.
        if (mDataList.size() == 0) {
            mEmptyTv.setText("没有数据");
            mEmptyLl.setVisibility(View.VISIBLE);
        } else {
            mEmptyLl.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadMoreData() {
        // A request already in flight ends the call here, so repeated bottom hits send only one
        // page request.
        if (mAdapter.isLoading()) {
            return;
        }
        mAdapter.setLoading(true);

        // With mPageCount 3, scrolling after page 1 asks for page 2 and then page 3; at index 3
        // the check fails and the end status is shown instead.
        if (mPageIndex < mPageCount) {
            mPageIndex++;
            mPresenter.getOrderList(Constants.TOKEN, mType, mPageIndex, mPageSize);
        } else {
            mAdapter.setLastedStatus();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed next page is asked for again on the next scroll to the bottom.
        if (mAdapter.isLoading()) {
            // Undoes the increment from loadMoreData, so the same page number is requested next
            // time.
            mPageIndex--;
            mAdapter.setLoading(false);
        }
    }
}
