/*
 * Shows a paged list of agents of one type. It loads page one on start, loads it again on each
 * UpdateAgentEvent with isUpdate set, appends later pages when the adapter asks for more, and
 * opens an agent's details on tap. mDataList is shared with the adapter. mPageIndex, mPageCount
 * and the adapter's loading flag together decide whether a request is made. setType must be called
 * before initData, because mType is sent with every request.
 */
package com.solsatro.cn.mvp.home.agentmanager;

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
import com.solsatro.cn.mvp.event.UpdateAgentEvent;
import com.solsatro.cn.mvp.home.agentmanager.details.AgentDetailsActivity;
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

public class AgentFragment extends BaseFragment<AgentPresenter> implements AgentView, AgentAdapter.LoadMoreListener {

    private String mType;
    private AgentAdapter mAdapter;
    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mEmptyLl;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    /**
     * The adapter holds this same list, so every change here is followed by notifyDataSetChanged.
     */
    private List<AgentModel> mDataList = new ArrayList<>();
    private int mPageSize = 10;
    private int mPageIndex = 1;
    /**
     * Stays 0 until a first page arrives, so a load-more request before that just marks the list
     * as ended.
     */
    private int mPageCount;

    @Override
    public void initData() {
        // The check avoids registering twice when initData runs again, which EventBus rejects by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 4.0F),
                getResources().getColor(R.color.divide_color)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(mContext, mRecyclerView, false));

        mAdapter = new AgentAdapter(mContext, mDataList, this);
        mAdapter.setBottomHeight(Util.dp2px(getResources(),40.0F));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new AgentAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int pos) {
                Intent intent = new Intent();
                intent.setClass(mContext, AgentDetailsActivity.class);
                // The agent's id goes into the extra "id" for the details screen to load.
                intent.putExtra("id",mDataList.get(pos).id);
                startActivity(intent);
            }
        });

        // An empty header row with 4dp top padding gives spacing above the first agent.
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setPadding(0, Util.dp2px(getResources(),4.0F), 0, 0);
        mRecyclerView.addHeaderView(layout);

        loadData();
    }

    private void loadData(){
        // Clearing and notifying before the request removes stale rows at once. Resetting the
        // index to 1 makes the response handler take the page count again.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPageIndex = 1;
        mPresenter.getAgentList(Constants.TOKEN,mType,mPageIndex,mPageSize);
    }

    /**
     * 更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateAgent(UpdateAgentEvent event) {
        if (event.isUpdate){
            loadData();
        }
    }

    @Override
    protected AgentPresenter createPresenter() {
        return new AgentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agent;
    }

    public void setType(String type){
        this.mType = type;
    }

    @Override
    public void getAgentList(AgentDataModel model) {
        // Every response clears the loading flag so the next scroll to the bottom can request
        // again.
        mAdapter.setLoading(false);
        if (null != model && null != model.data && null != model.data.list && model.data.list.size() > 0){
            // The page count comes from the first page of each load, so a reload after agents were
            // added sees the new pages. For example, pages = 3 allows requests for pages 2 and 3.
            if (1 == mPageIndex){
                mPageCount = model.data.pages;
            }
            mDataList.addAll(model.data.list);
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty or missing page marks the list as ended.
            mAdapter.setLastedStatus();
        }
        if (mDataList.size() == 0){
            mEmptyTv.setText("没有数据");
            mEmptyLl.setVisibility(View.VISIBLE);
        } else {
            mEmptyLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMoreData() {
        if (mAdapter.isLoading()){
            return;
        }
        mAdapter.setLoading(true);
        // For example, with mPageCount 3 and mPageIndex 3, no request is made and the list is
        // marked as ended.
        if (mPageIndex < mPageCount){
            mPageIndex ++;
            mPresenter.getAgentList(Constants.TOKEN,mType,mPageIndex,mPageSize);
        } else {
            mAdapter.setLastedStatus();
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed next page is asked for again on the next scroll to the bottom.
        if (mAdapter.isLoading()) {
            // Undoes the increment from loadMoreData so the same page number is used again.
            mPageIndex--;
            mAdapter.setLoading(false);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initData so the ended fragment gets no more update
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
