/*
 * Shows help-center entries in a recycler list with header and footer support, and opens a detail
 * screen for a tapped entry. On setup it wires the adapter to the shared mDataList and adds a top
 * spacer. It then asks the presenter for entries of types "1" and "5" using the stored token. The
 * presenter's reply arrives in getHelpCenterList, which appends entries, or marks the list as
 * ended, and toggles the empty-state layout.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.personalcenter.helpcenter.details.HelpCenterDetailsActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity<HelpCenterPresenter> implements HelpCenterView, HelpCenterAdapter.LoadMoreListener {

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
     * Request code sent with the detail-screen launch.
     */
    private final int CODE_HELP_DETAILS = 0;
    private HelpCenterAdapter mAdapter;
    /**
     * The adapter holds this same list, so appending here and calling notifyDataSetChanged is how
     * new rows appear.
     */
    private List<HelpCenterModel> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, Util.dp2px(this.getResources(),0.0f),getResources().getColor(R.color.divide_color)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(mContext, mRecyclerView, false));
        mAdapter = new HelpCenterAdapter(mContext, mDataList, this);
        mAdapter.setBottomHeight(Util.dp2px(this.getResources(),40.0f));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new HelpCenterAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, HelpCenterDetailsActivity.class);
                // Position indexes mDataList directly; the adapter only calls this when position
                // is within the list size.
                intent.putExtra("id",mDataList.get(position).id);
                startActivityForResult(intent,CODE_HELP_DETAILS);
            }
        });

        // An empty header whose only job is 8 dp of top spacing above the first row.
        LinearLayout view = new LinearLayout(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, Util.dp2px(this.getResources(),8.0f),0,0);
        mRecyclerView.addHeaderView(view);

        List<String> types = new ArrayList<>();
        types.add("1");
        types.add("5");
        mPresenter.getHelpCenterList(Constants.TOKEN, types);
    }

    @Override
    protected HelpCenterPresenter createPresenter() {
        return new HelpCenterPresenter(this);
    }

    @Override
    public void getHelpCenterList(HelpCenterDataModel rsp) {
        // Loading is cleared before either branch, so a failed or empty reply does not leave the
        // adapter stuck in its loading state.
        mAdapter.setLoading(false);

        if (rsp != null && rsp.data != null && rsp.data.size() > 0) {
            // Each non-empty reply adds another 80 dp spacer footer, so repeated replies stack
            // more than one.
            LinearLayout loadmoreView = new LinearLayout(mContext);
            loadmoreView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadmoreView.setPadding(0, Util.dp2px(this.getResources(),80.0f), 0, 0);
            mRecyclerView.addFooterView(loadmoreView);

            mDataList.addAll(rsp.data);
            mAdapter.notifyDataSetChanged();
        } else {
            // A null reply, null data or an empty list all count as the end of the data.
            mAdapter.setLastedStatus();
        }


        // The empty state is judged by the accumulated list, so an empty reply after earlier rows
        // keeps those rows visible.
        if(mDataList.size() == 0){
            mEmptyTv.setText("没有数据");
            mEmptyLl.setVisibility(View.VISIBLE);
        }else{
            mEmptyLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMoreData() {

    }
}
