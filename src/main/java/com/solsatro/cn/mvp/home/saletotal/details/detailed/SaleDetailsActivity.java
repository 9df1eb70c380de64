/*
 * Shows a vertical, divider-separated list backed by SaleDetailedAdapter and fills it with three
 * empty BaseModel rows in initData. The activity owns mDataList and hands the same instance to the
 * adapter, so rows change by editing that list and calling notifyDataSetChanged. The activity is
 * also the adapter's LoadMoreListener, and createPresenter returns null, so no presenter is
 * involved.
 */
package com.solsatro.cn.mvp.home.saletotal.details.detailed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

public class SaleDetailsActivity extends BaseActivity implements SaleDetailedAdapter.LoadMoreListener{

    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty) LinearLayout mEmptyLl;
    @BindView(R.id.iv_empty) ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    private SaleDetailedAdapter mAdapter;
    private List<BaseModel> mDataList = new ArrayList<>();
    private int mPageSize = 10, mPageIndex = 1, mPageCount;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_detailed;
    }

    /**
     * Returning null means BaseActivity gets no presenter for this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        // The divider is 1 dp thick, converted to pixels for the current resources, and uses
        // divide_color.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this.mContext, LinearLayoutManager.VERTICAL,
                Util.dp2px(this.getResources(), 1), this.getResources().getColor(R.color.divide_color)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(this.mContext, mRecyclerView, false));
        mAdapter = new SaleDetailedAdapter(this.mContext, mDataList, this);
        // The adapter's bottom area is sized at 40 dp, converted to pixels for the current
        // display.
        mAdapter.setBottomHeight(Util.dp2px(this.getResources(), 40));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SaleDetailedAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
            }
        });

        // Clearing first keeps a repeated initData from stacking rows; after it the list holds
        // exactly three entries.
        mDataList.clear();
        mDataList.add(new BaseModel());
        mDataList.add(new BaseModel());
        mDataList.add(new BaseModel());

        // Needed because the adapter reads the shared list directly and has no other signal that
        // it changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData() {

    }
}
