/*
 * Stock screen: a header shows the total count, a per-store stock list and links to add stock or
 * see more, and the RecyclerView below lists the stock apply records. initData builds the list,
 * header and footer, then loadData clears the rows and asks StockPresenter for data with
 * Constants.TOKEN; the presenter answers through getStock, which fills the header and appends the
 * records. Payment, stock-record-update and add-stock events each rerun loadData when their flag
 * is set. Taps open the add, record list, record details or detailed screens.
 */
package com.solsatro.cn.mvp.home.stock;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.event.AddStockEvent;
import com.solsatro.cn.mvp.event.PayEvent;
import com.solsatro.cn.mvp.event.UpdateStockRecordEvent;
import com.solsatro.cn.mvp.home.stock.add.AddStockActivity;
import com.solsatro.cn.mvp.home.stock.detailed.StockDetailedActivity;
import com.solsatro.cn.mvp.home.stock.stockrecord.StockRecordActivity;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.StockDetailsActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.MyListView;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 库存
**/
public class StockActivity extends BaseActivity<StockPresenter> implements StockView, StockAdapter.LoadMoreListener, View.OnClickListener{

    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty) LinearLayout mEmptyLl;
    @BindView(R.id.iv_empty) ImageView mEmptyIv;
    @BindView(R.id.tv_empty) TextView mEmptyTv;

    private StockAdapter mAdapter;
    /**
     * Shared by reference with StockAdapter; the item click handler reads the record id from it by
     * position.
     */
    private List<StockRecordModel> mDataList = new ArrayList<>();

    /**
     * Header views, looked up once in initData and written by getStock on every response.
     */
    private TextView mAddStockTv, mStockTotalTv, mMoreTv;
    private LinearLayout mNoStockLl;
    private MyListView mListView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock;
    }

    @Override
    protected StockPresenter createPresenter() {
        return new StockPresenter(this);
    }

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this.mContext, LinearLayoutManager.VERTICAL,
                Util.dp2px(this.getResources(), 1), this.getResources().getColor(R.color.white)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(this, mRecyclerView, false));
        mAdapter = new StockAdapter(this.mContext, mDataList, this);
        mAdapter.hideBottomViewHolder(true);
        mRecyclerView.setAdapter(mAdapter);
        // Opens StockDetailsActivity with the tapped record's id under the "id" extra.
        mAdapter.setOnItemClickListener(new StockAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(StockActivity.this, StockDetailsActivity.class);
                intent.putExtra("id", mDataList.get(position).id);
                startActivity(intent);
            }
        });

        // The recycler is passed only to resolve layout params; attach is false because
        // addHeaderView adds the header.
        View headerView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_stock_header, mRecyclerView, false);
        mNoStockLl = headerView.findViewById(R.id.ll_no_stock);
        mListView = headerView.findViewById(R.id.list);
        mStockTotalTv = headerView.findViewById(R.id.tv_stock_total);
        mAddStockTv = headerView.findViewById(R.id.tv_add_stock);
        mMoreTv = headerView.findViewById(R.id.tv_more);

        // Both header links share this activity's onClick, which dispatches on the view id.
        mAddStockTv.setOnClickListener(this);
        mMoreTv.setOnClickListener(this);

        mRecyclerView.addHeaderView(headerView);

        // An otherwise empty footer whose 80 dp top padding leaves blank space below the last row.
        LinearLayout footerView = new LinearLayout(this.mContext);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setPadding(0, Util.dp2px(getResources(), 80), 0, 0);
        mRecyclerView.addFooterView(footerView);

        loadData();
    }

    /**
     * Clears and notifies before the request so old rows vanish at once; getStock then appends to
     * the emptied list.
     */
    private void loadData(){
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPresenter.getStock(Constants.TOKEN);
    }

    /**
     * MAIN thread mode lets the handler touch views; each of the three handlers reloads only when
     * its event flag is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(PayEvent event){
        if (event.isSuccess){
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(UpdateStockRecordEvent event){
        if (event.isUpdate){
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddStock(AddStockEvent event){
        if (event.isAddStock){
            loadData();
        }
    }

    @Override
    public void loadMoreData() {

    }

    /**
     * Data of the latest non-null response.
     */
    private StockDetailsModel mModel;

    @Override
    public void getStock(StockDataModel model) {
        // A null response or null data leaves the screen as loadData left it: no rows and an
        // unchanged header.
        if (model != null && model.data != null){
            mModel = model.data;
            // Concatenating with "" turns the count into text, e.g. 12 becomes "12"; setText with
            // a bare int would be read as a resource id.
            mStockTotalTv.setText("" + mModel.totalNum);
            if (mModel.storeList != null && mModel.storeList.size() > 0){
                // A new StockRecordAdapter is built for each response with a non-empty store list.
                StockRecordAdapter storeAdapter = new StockRecordAdapter(this.mContext, mModel.storeList);
                mListView.setAdapter(storeAdapter);
                mNoStockLl.setVisibility(View.GONE);
            } else {
                mNoStockLl.setVisibility(View.VISIBLE);
            }

            if (mModel.applyList != null && mModel.applyList.size() > 0){
                // Appends, relying on loadData having cleared the list. A reload after an empty
                // response brings back the more link and hides the empty-state panel.
                mDataList.addAll(mModel.applyList);
                mAdapter.notifyDataSetChanged();
                mMoreTv.setVisibility(View.VISIBLE);
                mEmptyLl.setVisibility(View.GONE);
            }else {
                // INVISIBLE hides the link but keeps its space in the header, whereas GONE would
                // collapse it.
                mMoreTv.setVisibility(View.INVISIBLE);
                mEmptyTv.setText("没有数据");
                mEmptyLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bound to tv_detailed by the generated ViewBinding, not by a listener set in initData.
     */
    @OnClick(R.id.tv_detailed) void click(View view){
        switch (view.getId()){
            case R.id.tv_detailed:
                startActivity(new Intent(StockActivity.this, StockDetailedActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // One Intent serves both cases; any other id starts nothing.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.tv_add_stock:
                intent.setClass(this, AddStockActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_more:
                intent.setClass(this, StockRecordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
