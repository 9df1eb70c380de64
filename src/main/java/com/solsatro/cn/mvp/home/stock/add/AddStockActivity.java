/*
 * Screen for ordering new stock: it loads tiered price data for goods into a list, lets the
 * adapter update each row's quantity and price as the user types, and keeps a running bottle count
 * and amount at the bottom. mDataList is shared with AddStockAdapter, which writes totalNum and
 * totalPrice into its models and calls addStockCensus after a change. Submitting checks minimum
 * quantities, sends the nonzero rows through the presenter, and on a reply opens the payment
 * screen; a successful PayEvent then closes this screen.
 */
package com.solsatro.cn.mvp.home.stock.add;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.event.PayEvent;
import com.solsatro.cn.mvp.home.stock.add.pay.AddStockActivity2;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.StringUtil;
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
 * 新增进货
 */
public class AddStockActivity extends BaseActivity<AddStockPresenter>
    implements AddStockView, AddStockAdapter.LoadMoreListener, AddStockAdapter.AddStockCensusListener {

  @BindView(R.id.topview) TopViewLayout mTopview;
  @BindView(R.id.recycleview) HeaderRecyclerView mRecyclerView;
  @BindView(R.id.tv_total_num) TextView mTotalNumTv;//共多少瓶酒
  @BindView(R.id.tv_total_money) TextView mTotalMoneyTv;//合计
  private AddStockAdapter mAdapter;
  /**
   * Shared with the adapter by reference; the adapter edits these models in place, and both submit
   * and the totals read them.
   */
  private List<GoodsPriceModel> mDataList = new ArrayList<>();
  private List<AddStockSubmitModel> mAddStockList = new ArrayList<>();
  private AddStockModel mModel;
  private int mTotalNum;//合计数量
  private double mTotalMoney;//合计金额。


  @Override protected int getLayoutId() {
    return R.layout.activity_add_stock;
  }

  @Override protected AddStockPresenter createPresenter() {
    return new AddStockPresenter(this);
  }

  @Override public void initData() {

    mTopview.setFinishActivity(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
        Util.dp2px(getResources(), 8), getResources().getColor(R.color.white)));
    mRecyclerView.setOnScrollListener(
        new LoadMoreScrollListener(this, mRecyclerView, false));//底部加载更多
    mAdapter = new AddStockAdapter(mContext, mDataList, this, this);
    // The loading footer is hidden and loadMoreData below does nothing, so the price list comes
    // only from the single request at the end of initData.
    mAdapter.hideBottomViewHolder(true);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new AddStockAdapter.OnItemSelectedListener() {
      @Override public void onItemSelected(View view, int position) {
      }
    });

    View view = LayoutInflater.from(mContext)
        .inflate(R.layout.layout_add_stock_header, mRecyclerView, false);
    mRecyclerView.addHeaderView(view);
    // An empty footer padded 80dp at the top leaves extra space after the last goods row.
    LinearLayout linearLayout = new LinearLayout(mContext);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayout.setLayoutParams(params);
    linearLayout.setPadding(0, Util.dp2px(getResources(), 80), 0, 0);
    mRecyclerView.addFooterView(linearLayout);

    mPresenter.getPriceInfo(Constants.TOKEN);
  }

  /**
   * Runs on the main thread; only a successful payment closes this screen, and a failed one leaves
   * it open.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventPay(PayEvent event) {
    if (event.isSuccess) {
      finish();//关闭当前页面
    }
  }

  @OnClick(R.id.tv_submit) void click(View view) {
    switch (view.getId()) {
      case R.id.tv_submit:
        // Any row with a quantity above zero but under its first tier's startNum stops the submit,
        // and the redraw makes the adapter show that row's minimum message. For example, with
        // startNum 6, entering 3 stops here, while 0 passes.
        for (GoodsPriceModel model : mDataList) {
          //有商品数量不为零且低于最低进货量时，刷新列表显示提示，不提交
          if (model.totalNum != 0 && model.totalNum < Integer.parseInt(
              model.stepPrice.get(0).startNum)) {
            mAdapter.notifyDataSetChanged();
            return;
          }
        }
        mAddStockList.clear();
        // Only rows with a quantity are sent, each as its goodsId plus num.
        for (GoodsPriceModel model : mDataList) {
          if (model.totalNum != 0) {
            AddStockSubmitModel submitModel = new AddStockSubmitModel();
            submitModel.goodsId = model.goodsId;
            submitModel.num = model.totalNum;
            mAddStockList.add(submitModel);
          }
        }
        if (mAddStockList != null && mAddStockList.size() > 0) {
          mPresenter.addStock(Constants.TOKEN, mAddStockList);
        } else {
          // No row has a quantity, so nothing is sent and a toast says the order cannot be empty.
          AvToast.makeText(this, "增加库存进货不能为空");
        }
        break;
    }
  }

  @Override public void loadMoreData() {

  }

  /**
   * Appends the loaded goods; a null or empty reply leaves the list unchanged.
   */
  @Override public void getPriceInfo(GoodsPriceDataModel modelData) {
    if (modelData != null && modelData.data != null && modelData.data.size() > 0) {
      mDataList.addAll(modelData.data);
      mAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Passes the created order's totalAmount, buyApplyNo and id to AddStockActivity2 under the keys
   * money, orderNo and id; a null reply or null data does nothing.
   */
  @Override public void addStock(AddStockDataModel modelData) {
    if (modelData != null && modelData.data != null) {
      mModel = modelData.data;
      Intent intent = new Intent(this, AddStockActivity2.class);
      intent.putExtra("money", mModel.totalAmount);
      intent.putExtra("orderNo", mModel.buyApplyNo);
      intent.putExtra("id", mModel.id);
      startActivity(intent);
    }
  }

  /**
   * Recomputes both totals from zero over every row, so the result is right whichever row changed.
   * For example, rows of 12 bottles at 96 and 5 at 50 give 共17瓶酒 and the money symbol plus
   * updateMoney of 146.0.
   */
  @Override public void addStockCensus() {
    mTotalNum = 0;
    mTotalMoney = 0;
    for (GoodsPriceModel model : mDataList) {
      mTotalNum = mTotalNum + model.totalNum;
      mTotalMoney = Util.add(mTotalMoney, model.totalPrice);
    }
    mTotalNumTv.setText("共" + mTotalNum + "瓶酒，合计：");
    mTotalMoneyTv.setText(
        getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(mTotalMoney + ""));
  }
}
