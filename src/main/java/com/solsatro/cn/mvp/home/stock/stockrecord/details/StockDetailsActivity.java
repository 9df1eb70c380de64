/*
 * Shows one stock request. initData reads the record id and an optional isSuccess flag, builds a
 * list with a header for the apply time and a footer for payment and result fields, then asks the
 * presenter for the details. getStockDetails fills those fields and the goods list and sets the
 * bottom buttons, first from the result status and then from the payment status, so the later
 * check wins. Submit resubmits the current goods, posts an update event that reloads the record
 * list, then closes; pay opens the payment screen.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord.details;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.event.AddStockEvent;
import com.solsatro.cn.mvp.event.UpdateStockRecordEvent;
import com.solsatro.cn.mvp.goods.GoodsModel;
import com.solsatro.cn.mvp.home.stock.add.AddStockSubmitModel;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockDetailsActivity extends BaseActivity<StockDetailsPresenter> implements StockDetailsView {

    @BindView(R.id.topview)
    TopViewLayout mTopview;

    /**
     * These header and footer views are found in layouts inflated in initData, so they stay null
     * until it runs.
     */
    private TextView mTimeTv;
    private TextView mMoneyTv;
    private TextView mPayTypeTv;
    private TextView mPayMoneyTv;
    private TextView mSubmitTimeTv;
    private TextView mProcessTimeTv;
    private TextView mStockResultTv;
    private LinearLayout mRefusalReasonsLl;
    private TextView mRefusalReasonsTv;

    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout mSubmitLl;
    @BindView(R.id.tv_submit)
    TextView mSubmitTv;
    @BindView(R.id.tv_to_pay)
    TextView mToPayTv;

    private StockDetailsAdapter mAdapter;
    private List<GoodsModel> mDataList = new ArrayList<>();
    private String mId;
    /**
     * Last details received; the pay button reads buyInfo from it.
     */
    private StockDetailsModel mModel;
    /**
     * When true, all bottom buttons are hidden whatever the payment status.
     */
    private boolean mIsSuccess;

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        // Without the extra the flag keeps its default false.
        if (intent.hasExtra("isSuccess")) {
            mIsSuccess = intent.getBooleanExtra("isSuccess", false);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 1), getResources().getColor(R.color.white)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(this, mRecyclerView, false));
        mAdapter = new StockDetailsAdapter(mContext, mDataList);
        mAdapter.hideBottomViewHolder(true);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated with the list as parent but not attached, because addHeaderView adds it as a
        // header row.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_stock_record_details_header, mRecyclerView, false);
        mTimeTv = headerView.findViewById(R.id.tv_time);
        mRecyclerView.addHeaderView(headerView);

        View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_stock_record_details_footer, mRecyclerView, false);
        mMoneyTv = footerView.findViewById(R.id.tv_money);
        mPayTypeTv = footerView.findViewById(R.id.tv_pay_type);
        mPayMoneyTv = footerView.findViewById(R.id.tv_pay_money);
        mSubmitTimeTv = footerView.findViewById(R.id.tv_submit_time);
        mStockResultTv = footerView.findViewById(R.id.tv_stock_result);
        mRefusalReasonsTv = footerView.findViewById(R.id.tv_refusal_reasons);
        mRefusalReasonsLl = footerView.findViewById(R.id.ll_refusal_reasons);
        mProcessTimeTv = footerView.findViewById(R.id.tv_process_time);
        mRecyclerView.addFooterView(footerView);

        // The id must be numeric text, since Integer.parseInt throws NumberFormatException
        // otherwise. Without an id no request is sent and the screen stays empty.
        if (!TextUtils.isEmpty(mId)) {
            mPresenter.getStockDetails(Constants.TOKEN, Integer.parseInt(mId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddStock(AddStockEvent event) {
        if (event.isAddStock) {
            // Clearing first lets the refetch replace the items even when the new response carries
            // no goods.
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            mPresenter.getStockDetails(Constants.TOKEN, Integer.parseInt(mId));
        }
    }

    @Override
    protected StockDetailsPresenter createPresenter() {
        return new StockDetailsPresenter(this);
    }

    @OnClick({R.id.tv_submit, R.id.tv_to_pay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Only goodsId and num of each shown item are sent, under the record id this
                // screen was opened with.
                List<AddStockSubmitModel> list = new ArrayList<>();
                for (GoodsModel model : mDataList) {
                    AddStockSubmitModel addStockSubmitModel = new AddStockSubmitModel();
                    addStockSubmitModel.goodsId = model.goodsId;
                    addStockSubmitModel.num = model.num;
                    list.add(addStockSubmitModel);
                }
                mPresenter.resubmitStock(Constants.TOKEN, Integer.parseInt(mId), list);
                break;
            case R.id.tv_to_pay:
                Intent intent = new Intent(this, AddStockActivity2.class);
                // Without a non-empty totalAmount the payment screen opens with no extras.
                if (mModel.buyInfo != null && !TextUtils.isEmpty(mModel.buyInfo.totalAmount)) {
                    intent.putExtra("money", mModel.buyInfo.totalAmount);
                    intent.putExtra("orderNo", mModel.buyInfo.buyApplyNo);
                    intent.putExtra("id", mModel.buyInfo.id);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getStockDetails(StockDetailsDataModel model) {
        if (model != null && model.data != null) {
            mModel = model.data;
            // This result block sets the bar visibility first; the payment block below runs
            // afterwards and can override it.
            if (model.data.buyResult != null) {
                if (!TextUtils.isEmpty(mModel.buyResult.applyTime)) {
                    mTimeTv.setText(mModel.buyResult.applyTime + "申请");
                }
                if (!TextUtils.isEmpty(mModel.buyResult.handleTime)) {
                    mProcessTimeTv.setText(mModel.buyResult.handleTime);
                }
                if (!TextUtils.isEmpty(mModel.buyResult.refuseReason)) {
                    mRefusalReasonsTv.setText(mModel.buyResult.refuseReason);
                }
                if (!TextUtils.isEmpty(mModel.buyResult.status)) {
                    // For status "0" the bar shows only when paymentStatus is "0"; the submit and
                    // pay buttons keep their previous visibility here.
                    if ("0".equals(mModel.buyResult.status)) {
                        mStockResultTv.setText("待处理");
                        if (mModel.buyInfo != null && !TextUtils.isEmpty(mModel.buyInfo.paymentStatus) && "0".equals(mModel.buyInfo.paymentStatus)) {
                            mSubmitLl.setVisibility(View.VISIBLE);
                        } else {
                            mSubmitLl.setVisibility(View.GONE);
                        }
                        mRefusalReasonsLl.setVisibility(View.GONE);
                    } else if ("1".equals(mModel.buyResult.status)) {
                        // For status "1" the bar and the submit button show, the pay button hides
                        // and the refusal reason row appears, unless the payment block below
                        // changes them.
                        mStockResultTv.setText("拒绝进货");
                        mSubmitLl.setVisibility(View.VISIBLE);
                        mSubmitTv.setVisibility(View.VISIBLE);
                        mToPayTv.setVisibility(View.GONE);
                        mRefusalReasonsLl.setVisibility(View.VISIBLE);
                    } else if ("2".equals(mModel.buyResult.status)) {
                        mStockResultTv.setText("进货成功");
                        if (mModel.buyInfo != null && !TextUtils.isEmpty(mModel.buyInfo.paymentStatus) && "0".equals(mModel.buyInfo.paymentStatus)) {
                            mSubmitLl.setVisibility(View.VISIBLE);
                        } else {
                            mSubmitLl.setVisibility(View.GONE);
                        }
                        mRefusalReasonsLl.setVisibility(View.GONE);
                    }
                }
            }
            if (mModel.buyInfo != null) {

                if (!TextUtils.isEmpty(mModel.buyInfo.totalAmount)) {
                    // The same amount fills both the total and the paid amount; the paid amount
                    // gets the currency symbol string in front.
                    mMoneyTv.setText(StringUtil.updateMoney(mModel.buyInfo.totalAmount));
                    mPayMoneyTv.setText(getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(mModel.buyInfo.totalAmount));
                }
                if (!TextUtils.isEmpty(mModel.buyInfo.paymentType)) {
                    // Codes "0" to "3" select fixed labels; any other code leaves the previous
                    // text.
                    if ("0".equals(mModel.buyInfo.paymentType)) {
                        mPayTypeTv.setText("微信支付");
                    } else if ("1".equals(mModel.buyInfo.paymentType)) {
                        mPayTypeTv.setText("支付宝支付");
                    } else if ("2".equals(mModel.buyInfo.paymentType)) {
                        mPayTypeTv.setText("银行卡转账");
                    } else if ("3".equals(mModel.buyInfo.paymentType)) {
                        mPayTypeTv.setText("微信好友转账");
                    }
                }

                // Trace: result "0" with payment "0" and no isSuccess shows the bar from the
                // result block, then this block hides submit and shows pay. Result "1" with
                // payment "1" keeps the bar, with submit shown and pay hidden from the result
                // block.
                if (mIsSuccess) {
                    mSubmitLl.setVisibility(View.GONE);
                    mSubmitTv.setVisibility(View.GONE);
                    mToPayTv.setVisibility(View.GONE);
                } else {
                    // An empty or unknown payment status leaves the visibility chosen by the
                    // result block.
                    if (!TextUtils.isEmpty(mModel.buyInfo.paymentStatus)) {
                        if ("0".equals(mModel.buyInfo.paymentStatus)) {
                            mSubmitLl.setVisibility(View.VISIBLE);
                            mSubmitTv.setVisibility(View.GONE);
                            mToPayTv.setVisibility(View.VISIBLE);
                        } else if ("1".equals(mModel.buyInfo.paymentStatus)) {
                            if (mModel.buyResult != null && !TextUtils.isEmpty(mModel.buyResult.status) && "1".equals(mModel.buyResult.status)) {
                                mSubmitLl.setVisibility(View.VISIBLE);
                            } else {
                                mSubmitLl.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // The list is replaced only when goods are present; an empty list keeps the rows
                // already shown.
                if (mModel.buyInfo.infoList != null && mModel.buyInfo.infoList.size() > 0) {
                    mDataList.clear();
                    mDataList.addAll(mModel.buyInfo.infoList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void resubmitStock(BaseModel model) {
        // A null result leaves the screen open with no message.
        if (model != null) {
            UpdateStockRecordEvent event = new UpdateStockRecordEvent();
            event.isUpdate = true;
            // StockRecordActivity subscribes to this event and reloads its list from page 1.
            EventBus.getDefault().post(event);
            AvToast.makeText(this, "提交成功");
            finish();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_details;
    }
}
