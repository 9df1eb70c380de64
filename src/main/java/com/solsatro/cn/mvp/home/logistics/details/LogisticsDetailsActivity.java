/*
 * Read-only screen for one logistics collection record and its settlement state. initData reads
 * the record id from the "id" extra and asks the presenter for details only when the id is
 * non-empty. getLogisticsDetails then copies each non-empty field of the returned model into its
 * TextView, leaving the layout's text for empty ones.
 */
package com.solsatro.cn.mvp.home.logistics.details;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.view.TopViewLayout;

public class LogisticsDetailsActivity extends BaseActivity<LogisticsDetailsPresenter> implements LogisticsDetailsView {
    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.tv_serial_num)
    TextView mSerialNumTv;
    @BindView(R.id.tv_order_num)
    TextView mOrderNumTv;
    @BindView(R.id.tv_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_receiver_time)
    TextView mReceiverTimeTv;
    @BindView(R.id.tv_receiver_name)
    TextView mReceiverNameTv;
    @BindView(R.id.tv_state)
    TextView mStateTv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_bank_num)
    TextView mBankNumTv;
    @BindView(R.id.tv_bank)
    TextView mBankTv;
    @BindView(R.id.et_account_name)
    TextView mAccountNameTv;
    /**
     * Record id from the "id" extra; it is null when the extra is absent.
     */
    private String mId;
    /**
     * Last loaded record; set only when a response with non-null data arrives.
     */
    private LogisticsDetailsModel mModel;

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);

        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        // Without an id no request is made, and every field keeps its layout text.
        if (!TextUtils.isEmpty(mId)) {
            mPresenter.getLogisticsDetails(Constants.TOKEN, mId);
        }
    }

    @Override
    protected LogisticsDetailsPresenter createPresenter() {
        return new LogisticsDetailsPresenter(this);
    }

    @Override
    public void getLogisticsDetails(LogisticsDetailsDataModel model) {
        // A null response or null data leaves the screen unchanged.
        if (model != null && model.data != null) {
            mModel = model.data;
            if (!TextUtils.isEmpty(mModel.expressNo)) {
                mSerialNumTv.setText(mModel.expressNo);
            }
            if (!TextUtils.isEmpty(mModel.orderNo)) {
                mOrderNumTv.setText(mModel.orderNo);
            }
            if (!TextUtils.isEmpty(mModel.collectAmount)) {
                // The amount is shown as the money_symbol string followed by
                // StringUtil.updateMoney(collectAmount).
                mMoneyTv.setText(getResources().getString(R.string.money_symbol) +
                        StringUtil.updateMoney(mModel.collectAmount));
            }
            if (!TextUtils.isEmpty(mModel.collectTime)) {
                mReceiverTimeTv.setText(mModel.collectTime);
            }
            if (!TextUtils.isEmpty(mModel.name)) {
                mReceiverNameTv.setText(mModel.name);
            }
            if (!TextUtils.isEmpty(mModel.clearStatus)) {
                // "0" shows 未结算, "1" shows 已结算 and "2" shows 结算中. Any other non-empty value leaves
                // the state text as it was.
                if ("0".equals(mModel.clearStatus)) {
                    mStateTv.setText("未结算");
                } else if ("1".equals(mModel.clearStatus)) {
                    mStateTv.setText("已结算");
                } else if ("2".equals(mModel.clearStatus)) {
                    mStateTv.setText("结算中");
                }
            }
            // clearName and clearTime fill the settlement name and time rows.
            if (!TextUtils.isEmpty(mModel.clearName)) {
                mNameTv.setText(mModel.clearName);
            }
            if (!TextUtils.isEmpty(mModel.clearTime)) {
                mTimeTv.setText(mModel.clearTime);
            }
            // Card number, bank and holder show the account the settlement goes to.
            if (!TextUtils.isEmpty(mModel.cardNo)) {
                mBankNumTv.setText(mModel.cardNo);
            }
            if (!TextUtils.isEmpty(mModel.bankName)) {
                mBankTv.setText(mModel.bankName);
            }
            if (!TextUtils.isEmpty(mModel.cardName)) {
                mAccountNameTv.setText(mModel.cardName);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_details;
    }
}
