/*
 * Member management screen: at start it asks the presenter for page 1, and it appends each page it
 * gets back to mDataList, the same list the adapter shows. The adapter's LoadingMore calls
 * loadMoreData, which requests the next page while pages remain and otherwise marks the list as
 * finished. The adapter's loading flag is set before a next-page request and cleared in
 * getMemberList or showError, so loadMoreData sends no second request while one is pending.
 */
package com.solsatro.cn.mvp.home.membermanager;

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

public class MemberManagerActivity extends BaseActivity<MemberManagerPresenter> implements MemberManagerView, MemberAdapter.LoadMoreListener {
    private List<MemberModel> mDataList = new ArrayList<>();
    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;
    private MemberAdapter mAdapter;
    @BindView(R.id.ll_empty)
    LinearLayout mEmptyLl;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    /**
     * Each request asks for 10 members.
     */
    private int mPageSize = 10;
    /**
     * The 1-based number of the last requested page.
     */
    private int mPageIndex = 1;
    /**
     * Total page count; it stays 0 until the first non-empty response.
     */
    private int mPageCount;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_manager;
    }


    @Override
    protected MemberManagerPresenter createPresenter() {
        return new MemberManagerPresenter(this);
    }

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Separates rows with a 1 dp divider in the background color.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 1.0F), getResources().getColor(R.color.background_color)));

        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(mContext, mRecyclerView, false));
        mAdapter = new MemberAdapter(mContext, mDataList, this);
        mAdapter.setBottomHeight(Util.dp2px(getResources(), 40.0F));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MemberAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {

            }
        });

        mPresenter.getMemberList(Constants.TOKEN, mPageIndex, mPageSize);
    }

    @Override
    public void getMemberList(MemberDataModel model) {
        mAdapter.setLoading(false);

        // A null response or an empty page is treated as the end of the list, and nothing is
        // appended.
        if (model == null || model.data == null || model.data.list == null || model.data.list.size() <= 0) {
            mAdapter.setLastedStatus();
        } else {
            // The page count is taken from the first non-empty page only; pages values in later
            // responses are ignored.
            if (mPageCount == 0) {
                mPageCount = model.data.pages;
            }

            mDataList.addAll(model.data.list);
            mAdapter.notifyDataSetChanged();
        }

        // The empty message appears only when no rows were loaded at all, not when a later page
        // comes back empty.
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

        // With pages = 3, successive calls request pages 2 and 3; at index 3 the next call marks
        // the list finished instead.
        if (mPageIndex < mPageCount) {
            mPageIndex++;
            mPresenter.getMemberList(Constants.TOKEN, mPageIndex, mPageSize);
        } else {
            mAdapter.setLastedStatus();
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A failed next page is asked for again on the next scroll to the bottom.
        if (mAdapter.isLoading()) {
            // Undoes the increment made in loadMoreData; if page 3 fails, the index goes back to
            // 2, so the next call requests 3.
            mPageIndex--;
            mAdapter.setLoading(false);
        }
    }
}
