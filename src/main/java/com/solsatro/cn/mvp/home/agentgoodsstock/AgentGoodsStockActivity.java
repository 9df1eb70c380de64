/*
 * Shows a paged list of purchase records and keeps it in step with other screens. The presenter
 * fetches one page at a time with the token, a 1-based page number and a page size of 10. Each
 * page comes back through getAgentGoodsStockList, which appends it to mDataList. The adapter holds
 * the same list and asks for further pages through loadMoreData. A full reload from page 1 runs at
 * start, on an UpdateGoodsStockEvent with isUpdate set, and when the details screen returns
 * RESULT_OK. An empty-state view is shown whenever the list holds no rows.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.event.UpdateGoodsStockEvent;
import com.solsatro.cn.mvp.home.addagent.AddAgentActivity;
import com.solsatro.cn.mvp.home.agentgoodsstock.details.AgentGoodsStockDetailsActivity;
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
 * 代购进货列表页
 */
public class AgentGoodsStockActivity extends BaseActivity<AgentGoodsStockPresenter> implements AgentGoodsStockView, AgentGoodsStockAdapter.LoadMoreListener {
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
     * This same list object is handed to the adapter, so rows added or cleared here only appear
     * once notifyDataSetChanged is called.
     */
    private List<AgentGoodsStockModel> mDataList = new ArrayList<>();
    private AgentGoodsStockAdapter mAdapter;
    private int mPageSize = 10;
    /**
     * Number of the last page requested. Pages start at 1, and it is reset to 1 by every reload.
     */
    private int mPageIndex = 1;
    /**
     * Stays 0 until the first non-empty page arrives. It then holds the total page count of the
     * latest non-empty page and caps paging in loadMoreData.
     */
    private int mPageCount;
    /**
     * Request code for the details screen. onActivityResult reloads only for this code.
     */
    private final int CODE_SUBMIT_STOCK = 0X00;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_goods_stock;
    }

    @Override
    protected AgentGoodsStockPresenter createPresenter() {
        return new AgentGoodsStockPresenter(this);
    }

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        // The add screen is started without a result code, so returning from it does not trigger
        // the reload in onActivityResult.
        mTopview.setRightMenuListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AddAgentActivity.class);
                startActivity(intent);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 4), getResources().getColor(R.color.divide_color)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(mContext, mRecyclerView,
                false));
        mAdapter = new AgentGoodsStockAdapter(mContext, mDataList, this);
        mAdapter.setBottomHeight(Util.dp2px(getResources(), 40));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AgentGoodsStockAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, AgentGoodsStockDetailsActivity.class);
                // Passes the tapped record's id under the key "id". The screen is started for a
                // result so that a RESULT_OK return refreshes the list.
                intent.putExtra("id", mDataList.get(position).id);
                startActivityForResult(intent, CODE_SUBMIT_STOCK);


            }
        });
        /**
         * 头部
         */
        LinearLayout headLl = new LinearLayout(mContext);
        // The header is an empty LinearLayout whose 4dp top padding leaves a gap above the first
        // row.
        headLl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headLl.setPadding(0, Util.dp2px(getResources(), 4), 0, 0);
        mRecyclerView.addHeaderView(headLl);
        //获取数据
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Clearing and notifying before the request removes the old rows at once, so a slow reply
        // does not leave stale rows on screen.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPageIndex = 1;
        // mPageCount is not touched here, so a reload keeps using the previous page count until
        // the first page arrives.
        mPresenter.getAgentGoodsStockList(Constants.TOKEN, mPageIndex, mPageSize);
    }

    /**
     * 消息监听，根据事件类型更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateList(UpdateGoodsStockEvent event) {
        // Events without isUpdate are ignored. The MAIN thread mode lets the reload touch views
        // and the adapter directly.
        if (event.isUpdate) {
            loadData();
        }

    }

    @Override
    public void getAgentGoodsStockList(AgentGoodsStockDataModel model) {
        // The loading flag is cleared first on both the data and no-data paths, so the next scroll
        // to the bottom can ask again.
        mAdapter.setLoading(false);
        if (model != null && model.data != null && model.data.list != null && model.data.list.size() > 0) {
            // The footer spacer is added only while mPageCount is still 0, so later pages do not
            // stack more footers. The page count is taken from every page, so a reload sees pages
            // added since.
            if (mPageCount == 0) {
                /**
                 * 底部  填充的高度
                 */
                LinearLayout footerLayout = new LinearLayout(mContext);
                footerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                footerLayout.setPadding(0, Util.dp2px(getResources(), 80), 0, 0);

                mRecyclerView.addFooterView(footerLayout);
            }
            // For example, with pages = 3, loadMoreData asks for pages 2 and 3. Once mPageIndex is
            // 3, the check 3 < 3 fails and the adapter is marked as finished.
            mPageCount = model.data.pages;
            mDataList.addAll(model.data.list);
            mAdapter.notifyDataSetChanged();
        } else {
            // A null reply or an empty page marks the adapter as at its last page and leaves the
            // current rows in place.
            mAdapter.setLastedStatus();
        }

        // The empty view depends on the whole list, not on this page, so an empty later page still
        // shows the rows loaded before it.
        if (mDataList.size() == 0) {
            mEmptyTv.setText("没有数据");
            mEmptyLl.setVisibility(View.VISIBLE);
        } else {
            mEmptyLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMoreData() {
        // Prevents a second request while one is still in flight, for example when scroll events
        // repeat at the bottom.
        if (mAdapter.isLoading()) {
            return;
        }
        mAdapter.setLoading(true);
        // Past the last known page no request is sent and the adapter is switched to its finished
        // state.
        if (mPageIndex < mPageCount) {
            mPageIndex++;
            mPresenter.getAgentGoodsStockList(Constants.TOKEN, mPageIndex, mPageSize);
        } else {
            mAdapter.setLastedStatus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the code and RESULT_OK must match, so backing out of the details screen keeps the
        // list as it is.
        if (resultCode == RESULT_OK && requestCode == CODE_SUBMIT_STOCK) {
            //重新获取数据
            loadData();
        }


    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed next page is asked for again on the next scroll to the bottom.
        if (mAdapter.isLoading()) {
            // For example, if the request for page 2 fails, mPageIndex goes back to 1, and the
            // next loadMoreData asks for page 2 again.
            mPageIndex--;
            mAdapter.setLoading(false);
        }
    }
}
