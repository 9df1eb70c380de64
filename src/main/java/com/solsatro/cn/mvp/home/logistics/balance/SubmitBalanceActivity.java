/*
 * Screen where the user confirms a settlement request for a batch of logistics collected-payment
 * items and supplies the bank account to be paid. initData reads the item count, amount and id
 * list from the launching Intent and shows them in a highlighted summary. It then asks the
 * presenter for saved personal info, which prefills the card number, bank and holder fields
 * through getPersonalInfo. Tapping the balance view checks the three fields, disables the view and
 * sends them with the ids through the presenter. On a non-null result the screen posts an
 * UpdateLogisticsEvent, opens BalanceRecordActivity and finishes; showError re-enables the view so
 * the user can retry.
 */
package com.solsatro.cn.mvp.home.logistics.balance;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.event.UpdateLogisticsEvent;
import com.solsatro.cn.mvp.home.logistics.record.BalanceRecordActivity;
import com.solsatro.cn.mvp.personalcenter.personalinfo.PersonInfoDataModel;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.view.TopViewLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubmitBalanceActivity extends BaseActivity<SubmitBalancePresenter> implements SubmitBalanceView {
    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.tv_desc)
    TextView mDescTv;
    @BindView(R.id.tv_bank_num)
    TextView mBankNumTv;
    @BindView(R.id.tv_bank)
    TextView mBankTv;
    @BindView(R.id.et_account_name)
    TextView mAccountNameTv;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    /**
     * Raw amount from the "money" extra; it is null when the extra is absent, and it is only used
     * to build the summary text.
     */
    private String mMoney;
    /**
     * Item count from the "num" extra; it falls back to 0 when the extra is absent.
     */
    private int mNum;
    /**
     * Values read from the three fields at tap time and passed to the presenter; they are
     * overwritten on every tap.
     */
    private String mBankNum;
    private String mBank;
    private String mAccountName;
    /**
     * Selected item ids from the "ids" extra, sent unchanged as collectDetailIds.
     */
    private List<String> mIds;

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        Intent intent = getIntent();
        mNum = intent.getIntExtra("num", 0);
        mMoney = intent.getStringExtra("money");
        mIds = (List<String>) intent.getSerializableExtra("ids");
        // With num 3, the text reads 您正在申请结算3笔…共计金额, followed by the money symbol and
        // StringUtil.updateMoney(mMoney), then 元. Both the count and the amount are wrapped in
        // #FF6E5E font tags.
        String desc = "您正在申请结算<font color=\"#FF6E5E\">" + mNum + "</font>笔物流代收款项，共计金额<font color=\"#FF6E5E\">"
                + getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(mMoney) +
                "</font>元，为保证成功结算，请认真核对您的收款信息！";
        // Html.fromHtml turns the font tags into colored spans, so only the count and the amount
        // are highlighted.
        mDescTv.setText(Html.fromHtml(desc));
        // The result arrives asynchronously in getPersonalInfo; a failure goes to showError.
        mPresenter.getPersonalInfo(Constants.TOKEN);
    }

    @Override
    protected SubmitBalancePresenter createPresenter() {
        return new SubmitBalancePresenter(this);
    }

    @OnClick({R.id.tv_balance})
    void click(View view) {
        if (view.getId() == R.id.tv_balance) {
            getTextForET();
        }
    }

    /**
     * Fields are checked in order: card number, bank, then holder. The first empty one shows its
     * toast and stops the method, so one tap yields at most one message. For example, a filled
     * card number with an empty bank shows 开户行不能为空 and sends nothing.
     */
    private void getTextForET() {
        mBankNum = mBankNumTv.getText().toString();
        if (TextUtils.isEmpty(mBankNum)) {
            AvToast.makeText(this, "银行卡号不能为空");
            return;
        }
        mBank = mBankTv.getText().toString();
        if (TextUtils.isEmpty(mBank)) {
            AvToast.makeText(this, "开户行不能为空");
            return;
        }
        mAccountName = mAccountNameTv.getText().toString();
        if (TextUtils.isEmpty(mAccountName)) {
            AvToast.makeText(this, "持卡人不能为空");
            return;
        }
        // Disabled before the request so repeated taps cannot send duplicate submissions; only
        // showError turns it back on.
        mBalanceTv.setEnabled(false);
        mPresenter.submitBalance(Constants.TOKEN, mBankNum, mAccountName, mBank, mIds);
    }

    @Override
    public void getPersonalInfo(PersonInfoDataModel model) {
        // Each field is filled only when the server value is non-empty, so missing values keep the
        // layout's text.
        if (model != null && model.data != null) {
            if (!TextUtils.isEmpty(model.data.cardNo)) {
                mBankNumTv.setText(model.data.cardNo);
            }
            if (!TextUtils.isEmpty(model.data.bankName)) {
                mBankTv.setText(model.data.bankName);
            }
            if (!TextUtils.isEmpty(model.data.cardName)) {
                mAccountNameTv.setText(model.data.cardName);
            }
        }
    }

    @Override
    public void submitBalance(SubmitBalanceDataModel model) {
        if (model != null) {
            // isUpdate set to true tells EventBus subscribers of UpdateLogisticsEvent that
            // logistics data changed before this screen closes.
            UpdateLogisticsEvent event = new UpdateLogisticsEvent();
            event.isUpdate = true;
            EventBus.getDefault().post(event);
            AvToast.makeText(this, "申请成功，财务会在3个工作日内结算，请耐心等待！");
            startActivity(new Intent(this, BalanceRecordActivity.class));
            finish();
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        AvToast.makeText(this, message);
        // Re-enabling here lets the user resubmit after a failed request; it also runs when the
        // prefill request fails, where the view was still enabled.
        mBalanceTv.setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_balance;
    }
}
