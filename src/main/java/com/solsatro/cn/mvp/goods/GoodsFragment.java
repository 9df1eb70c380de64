/*
 * Shows the goods list in a pull-to-refresh list and opens a goods' details page, or the user's
 * web page, on tap. Every load goes through loadData, which clears the list shared with
 * GoodsListAdapter and asks GoodsPresenter for the goods. The presenter answers through
 * getGoodsList, which stops the spinner, appends the goods and switches the empty view. A swipe
 * refresh, or an EditPriceEvent or LoginEvent with its flag set, all reload this way; the fragment
 * registers with EventBus in initData and unregisters in onDestroy. loadMoreData requests only
 * while mPageIndex is below mPageCount, which is at most 1, so it never sends a request.
 */
package com.solsatro.cn.mvp.goods;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseFragment;
import com.solsatro.cn.mvp.event.EditPriceEvent;
import com.solsatro.cn.mvp.event.LoginEvent;
import com.solsatro.cn.mvp.goods.details.GoodsDetailsActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.pub.WebViewActivity;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品列表
 */

public class GoodsFragment extends BaseFragment<GoodsPresenter> implements GoodsView, GoodsListAdapter.LoadMoreListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mReFreshLayout;
    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mEmptyLl;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    /**
     * Created in initData; every change to mDataList must be followed by notifyDataSetChanged on
     * it, since both read one list.
     */
    private GoodsListAdapter mAdapter;
    /**
     * The same list object the adapter holds as mList; item clicks index into it too.
     */
    private List<GoodsModel> mDataList = new ArrayList<>();
    private int mPageSize = 10;
    /**
     * Reset to 1 by loadData and raised by loadMoreData only while below mPageCount, so with
     * mPageCount at most 1 it stays 1.
     */
    private int mPageIndex = 1;
    /**
     * The goods list comes whole in one response, so this is set to one page by the first non-empty
     * response. Because the footer is added only while it is 0, loadData leaves it alone, so a
     * refresh adds no second footer.
     */
    private int mPageCount;

    @Override
    public void initData() {
        // A pull clears and reloads the whole list; the spinner is stopped in getGoodsList when
        // the answer arrives.
        mReFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 2), getResources().getColor(R.color.white)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(mContext, mRecyclerView, false));

        // Built with mDataList itself and this fragment as its LoadMoreListener.
        mAdapter = new GoodsListAdapter(mContext, mDataList, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GoodsListAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, GoodsDetailsActivity.class);
                // position indexes mDataList, the list the adapter draws from, so the id belongs
                // to the tapped row.
                intent.putExtra("goodsId", mDataList.get(position).goodsId);
                startActivity(intent);
            }
        });
        // Must come after the adapter is created, because loadData calls
        // mAdapter.notifyDataSetChanged.
        loadData();
    }

    private void loadData() {
        // Clearing before the request lets getGoodsList simply append; without it every reload
        // would duplicate the goods.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPageIndex = 1;
        // The request carries only the token, not mPageIndex, so the whole list comes back in one
        // answer.
        mPresenter.getGoodsList(Constants.TOKEN);
    }

    /**
     * 价格更新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEditPrice(EditPriceEvent event) {
        // Only a true flag reloads; an event with isEdit false is ignored.
        if (event.isEdit) {
            loadData();
        }
    }

    /**
     * 登录刷新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(LoginEvent event) {
        // Only a true flag reloads; an event with isLogin false is ignored.
        if (event.isLogin) {
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected GoodsPresenter createPresenter() {
        return new GoodsPresenter(this);
    }

    @OnClick({R.id.tv_look})
    void click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_look:
                // Opens nothing unless a user with a non-empty id is known, since the page URL
                // needs that id.
                if (ContextApplication.mUserInfoModel == null || ContextApplication.mUserInfoModel.info == null || TextUtils.isEmpty(ContextApplication.mUserInfoModel.info.id)) {
                    return;
                }
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtra("title", "我的分销页");
                // With id 42 the URL becomes Constants.HOST followed by /ztx/index?id=42&isAPP=1.
                intent.putExtra("url", Constants.HOST + "/ztx/index?id=" + ContextApplication.mUserInfoModel.info.id + "&isAPP=1");
                intent.putExtra("hide_foot", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getGoodsList(GoodsDataModel dataModel) {
        // Runs on every answer, empty or not, so both the pull-refresh spinner and the adapter's
        // loading flag are reset here.
        mReFreshLayout.setRefreshing(false);
        mAdapter.setLoading(false);
        if (dataModel != null && dataModel.data != null && dataModel.data.size() > 0) {
            // On the first non-empty response, the page count becomes 1 (the request takes no page:
            // the whole list is this one page) and an 80dp blank footer is added once.
            if (mPageCount == 0) {
                mPageCount = 1;
                LinearLayout footerView = new LinearLayout(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = Util.dp2px(getResources(), 80);
                footerView.setLayoutParams(params);
                mRecyclerView.addFooterView(footerView);
            }
            // Appends to the list cleared by loadData, so after a reload it holds exactly this
            // answer's goods.
            mDataList.addAll(dataModel.data);
            mAdapter.notifyDataSetChanged();
        } else {
            // A null or empty answer leaves the list unchanged and only puts the adapter in its
            // end state.
            mAdapter.setLastedStatus();
            mAdapter.notifyDataSetChanged();
        }

        // Decided by the list after the merge, not by the answer: a reload that returns nothing
        // shows the empty text, because loadData cleared the list first.
        if (mDataList.size() > 0) {
            mEmptyLl.setVisibility(View.GONE);
        } else {
            mEmptyTv.setText("暂无数据");
            mEmptyLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMoreData() {
        // setLoading(false) is called only in getGoodsList; the else branch below sends no
        // request, so the flag stays set and later calls return here until the next answer
        // arrives.
        if (mAdapter.isLoading()) return;
        mAdapter.setLoading(true);
        // The list came whole on page 1, so no further request is made and the end status is set.
        if (mPageIndex < mPageCount) {
            mPageIndex++;
            mPresenter.getGoodsList(Constants.TOKEN);
        } else {
            mAdapter.setLastedStatus();
        }
    }

    @Override
    public void onDestroy() {
        // Ends the EventBus registration made in initData so events stop reaching the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
