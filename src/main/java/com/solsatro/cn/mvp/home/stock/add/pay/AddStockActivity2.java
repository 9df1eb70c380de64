/*
 * Takes payment for an add-stock order whose amount, order number and id arrive as intent extras.
 * The logged-in user's account type picks the flow. Type "1" offers WeChat or Alipay online
 * payment through the presenter and the payment SDKs. Type "2" loads the supplier's offline
 * collection details, and on submit opens a popup where the user picks an offline method that is
 * then reported to the server. An Alipay success is posted as a PayEvent and handled in
 * onEventPay. Both that path and a confirmed offline submission post an AddStockEvent, open the
 * success screen with the order number and id, and finish this screen.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.event.AddStockEvent;
import com.solsatro.cn.mvp.event.PayEvent;
import com.solsatro.cn.mvp.home.stock.add.pay.success.AddStockSuccessActivity;
import com.solsatro.cn.pub.AuthResult;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.pub.PayResult;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.view.MyGridView;
import com.solsatro.cn.view.MyListView;
import com.solsatro.cn.view.TopViewLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddStockActivity2 extends BaseActivity<SubmitOrderPresenter> implements SubmitOrderView {

    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.ll_bank)
    LinearLayout mBankLl;
    @BindView(R.id.tv_bank_num)
    TextView mBankNumTv;
    @BindView(R.id.tv_bank)
    TextView mBankTv;
    @BindView(R.id.tv_account_name)
    TextView mAccountNameTv;//银行账号名称
    @BindView(R.id.tv_select_pay)
    TextView mSelectPayTv;//选择支付方式

    @BindView(R.id.list_online)
    MyListView mOnlineLW;
    @BindView(R.id.list_underline)
    MyListView mUnderlineLW;
    @BindView(R.id.ll_online_pay)
    LinearLayout mOnlinePayLl;//线上支付
    @BindView(R.id.ll_underline_pay)
    LinearLayout mUnderlinePayLl;//线下支付
    @BindView(R.id.ll_wechat_code)
    LinearLayout mWechatCodeLl;//线下支付微信转账

    /**
     * Filled from intent extras in initData. mMoney is formatted for the labels, mOrderNo goes
     * into online payment requests, and mId goes into the offline submission; both of the last two
     * are passed on to the success screen.
     */
    private String mMoney,mOrderNo,mId;

    @BindView(R.id.tv_no_data)
    TextView mNoDataTv;
    @BindView(R.id.tv_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_money2)
    TextView mMoneyTv2;

    @BindView(R.id.tv_submit)
    TextView mSubmitTv;

    @BindView(R.id.tv_wechat_code)
    TextView mWechatCodeTv;
    private ClipboardManager mManager;
    private ClipData mClipData;
    /**
     * Supplier collection details; stays null until getSupplierInfo receives data, which is only
     * requested for account type "2".
     */
    private SupplierInfoModel mModel;

    /**
     * 当前支付方式
     */
    private int mPayway;
    /**
     * Offline method type picked in the popup grid, 0 to 3 as built in showUnderLinePayWindow.
     * Like mPayway it starts at 0, so submitting without tapping an item sends the first option.
     */
    private int mUnderLinePayway;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_stock2;
    }

    @Override
    protected SubmitOrderPresenter createPresenter() {
        return new SubmitOrderPresenter(this);
    }

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        Intent intent = getIntent();
        mMoney = intent.getStringExtra("money");
        mOrderNo = intent.getStringExtra("orderNo");
        mId = intent.getStringExtra("id");


        // Online options; each type is the code toPay branches on, and each title also starts the
        // submit button label.
        List<PayWayModel> list = new ArrayList<>();
        PayWayModel payWayModel = new PayWayModel();
        payWayModel.type = 0;
        payWayModel.title = "微信支付";
        list.add(payWayModel);

        PayWayModel payWayModel2 = new PayWayModel();
        payWayModel2.type = 1;
        payWayModel2.title = "支付宝支付";
        list.add(payWayModel2);

        PayWayAdapter adapter = new PayWayAdapter(this,list);
        mOnlineLW.setAdapter(adapter);

        // Marks the tapped row in the adapter, redraws it and records the method. For example,
        // tapping position 1 sets mPayway to 1 and the label to 支付宝支付, then the money symbol, then
        // the formatted amount.
        mOnlineLW.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.mPosition = position;
                adapter.notifyDataSetChanged();
                mPayway = list.get(position).type;
                mSubmitTv.setText(list.get(position).title+getResources().getString(R.string.money_symbol)+StringUtil.updateMoney(mMoney));
            }
        });

        // Without user info nothing can be paid, so both payment sections and the submit button
        // are hidden; click returns early in the same case.
        if (ContextApplication.mUserInfoModel==null||ContextApplication.mUserInfoModel.info==null){
            mOnlinePayLl.setVisibility(View.GONE);
            mUnderlinePayLl.setVisibility(View.GONE);
            mSubmitTv.setVisibility(View.GONE);
        }else {
            // The initial label uses the first option, which matches mPayway's default of 0. Any
            // account type other than "1" or "2" changes nothing here, so the layout's own
            // visibility stays.
            if ("1".equals(ContextApplication.mUserInfoModel.info.accountType)) {
                mOnlinePayLl.setVisibility(View.VISIBLE);
                mUnderlinePayLl.setVisibility(View.GONE);
                mSubmitTv.setText(list.get(0).title + getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(mMoney));
            } else if ("2".equals(ContextApplication.mUserInfoModel.info.accountType)) {
                mOnlinePayLl.setVisibility(View.GONE);
                mUnderlinePayLl.setVisibility(View.VISIBLE);
                mSubmitTv.setText("确认已支付");
                // The response arrives in getSupplierInfo, which fills the offline section.
                mPresenter.getSupplierInfo(Constants.TOKEN);
            }

        }

        mManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Copies the supplier's WeChat id; returning false leaves the long press unconsumed.
        mWechatCodeTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mClipData = ClipData.newPlainText("text", mModel.weChatNo);
                mManager.setPrimaryClip(mClipData);

                AvToast.makeText(AddStockActivity2.this,"微信号复制成功");
                return false;
            }
        });
    }

    /**
     * Runs on the main thread and ignores unsuccessful events. The AddStockEvent lets other
     * subscribers react to the added stock. Finishing keeps Back from returning to this payment
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(PayEvent event) {
        if (event.isSuccess){
            AddStockEvent addStockEvent = new AddStockEvent();
            addStockEvent.isAddStock = true;
            EventBus.getDefault().post(addStockEvent);

            Intent intent = new Intent(AddStockActivity2.this,AddStockSuccessActivity.class);
            intent.putExtra("orderNo",mOrderNo);
            intent.putExtra("id",mId);
            startActivity(intent);
            finish();

        }
    }

    @OnClick({R.id.tv_submit})
    void click(View view){
        switch (view.getId()) {
            case R.id.tv_submit:
                // The account type is read again at click time, so the same check as initData
                // decides between online and offline.
                if (ContextApplication.mUserInfoModel==null||ContextApplication.mUserInfoModel.info==null)
                    return;

                if ("1".equals(ContextApplication.mUserInfoModel.info.accountType)) {
                    toPay();
                } else if ("2".equals(ContextApplication.mUserInfoModel.info.accountType)) {
                    showUnderLinePayWindow();
                }
                break;
            default:

                break;
        }
    }


    private View mPaySelectView;
    private PopupWindow mPaySelectWindow;

    /**
     * 显示线下支付方式
     */
    private void showUnderLinePayWindow() {
        if (mPaySelectWindow==null) {
            mPaySelectView = LayoutInflater.from(mContext).inflate(R.layout.pop_under_line, null);
            // Full-screen and focusable, so it takes input while shown.
            mPaySelectWindow = new PopupWindow(mPaySelectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPaySelectWindow.setOutsideTouchable(true);
            mPaySelectWindow.setBackgroundDrawable(new BitmapDrawable());
            mPaySelectWindow.setTouchable(true);
            // Returning false lets every touch reach the popup's views as usual.
            mPaySelectWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }

            });

            // The window is shown before its grid is filled; the adapter set afterwards still
            // appears in the shown view. It is anchored to this screen's window, which gives it a
            // window token.
            mPaySelectWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            // These types are the values sent as the offline method in submitUnderLinePayInfo.
            List<PayWayModel> list = new ArrayList<>();
            PayWayModel payWayModel = new PayWayModel();
            payWayModel.type = 0;
            payWayModel.title = "微信扫描支付";
            list.add(payWayModel);

            PayWayModel payWayModel2 = new PayWayModel();
            payWayModel2.type = 1;
            payWayModel2.title = "支付宝扫描支付";
            list.add(payWayModel2);

            PayWayModel payWayModel3 = new PayWayModel();
            payWayModel3.type = 2;
            payWayModel3.title = "银行卡转账";
            list.add(payWayModel3);

            PayWayModel payWayModel4 = new PayWayModel();
            payWayModel4.type = 3;
            payWayModel4.title = "微信好友转账";
            list.add(payWayModel4);

            MyGridView gridView = mPaySelectView.findViewById(R.id.grid_view);

            UnderLinePaySelectAdapter adapter = new UnderLinePaySelectAdapter(mContext, list);
            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.mPosition = position;
                    adapter.notifyDataSetChanged();

                    mUnderLinePayway = list.get(position).type;
                }
            });

            // Dismisses first, then reports the chosen method for order mId; the server's answer
            // arrives in submitUnderLinePayInfo.
            TextView submitTv = mPaySelectView.findViewById(R.id.tv_submit);
            submitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPaySelectWindow.dismiss();

                    mPresenter.submitUnderLinePayInfo(Constants.TOKEN, mId,mUnderLinePayway);
                }
            });

            TextView cancelTv = mPaySelectView.findViewById(R.id.tv_cancel);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPaySelectWindow.dismiss();
                }
            });
        }else {
            mPaySelectWindow.showAtLocation(getWindow().getDecorView(),Gravity.CENTER,0,0);
        }
    }

    /**
     * Builds the JSON body for the chosen online method and sends it through the presenter; an
     * mPayway other than 0 or 1 sends nothing. For WeChat the body carries type 4, the order
     * number and bizType 1; Alipay uses type 1 and adds isMobile 1. Key order follows the HashMap
     * and is not fixed.
     */
    private void toPay(){
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();

        if (0 == mPayway) {//微信支付
            params.put("type", 4);
            params.put("orderNo", mOrderNo);
            params.put("bizType", 1);
            String json = gson.toJson(params);
            mPresenter.weChatPay(Constants.TOKEN, json);
        } else if (1 == mPayway) {//支付宝支付
            params.put("type", 1);
            params.put("orderNo", mOrderNo);
            params.put("bizType", 1);
            params.put("isMobile", 1);
            String json = gson.toJson(params);
            mPresenter.aliPay(Constants.TOKEN, json);
        }
    }

    private IWXAPI iwxapi;
    @Override
    public void weChatPay(WeChatPayDataModel dataModel) {
        if (dataModel != null && dataModel.data != null) {
            toWXPay(dataModel.data);
        }
    }

    @Override
    public void aliPay(AliPayModel dataModel) {
        if (dataModel == null || TextUtils.isEmpty(dataModel.data)) {
            return;
        }
        final String orderInfo = dataModel.data;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AddStockActivity2.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A new API object is created and registered with the app id on each call, and the request is
     * built field by field from the server's order data. This method does not handle the payment
     * outcome.
     */
    private void toWXPay(final WeChatPayModel model) {
        if (null != model) {
            iwxapi = WXAPIFactory.createWXAPI(this, null); //初始化微信api
            iwxapi.registerApp(Constants.APP_PAY_ID_WX); //注册appid

            Runnable payRunnable = new Runnable() {  //这里注意要放在子线程
                @Override
                public void run() {
                    final PayReq request = new PayReq(); //调起微信APP的对象
                    request.appId = model.appid;
                    request.partnerId = model.partnerid; //服务器返回的商户号
                    request.prepayId = model.prepayid; //服务器返回的支付订单号
                    request.packageValue = model.packAge;
                    request.nonceStr = model.noncestr;
                    request.timeStamp = model.timestamp;
                    request.sign = model.sign;
                    iwxapi.sendReq(request);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(AddStockActivity2.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // Posting PayEvent sends this success through onEventPay, which adds the
                        // stock event and opens the success screen.
                        PayEvent event = new PayEvent();
                        event.isSuccess = true;
                        EventBus.getDefault().post(event);



                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(AddStockActivity2.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(AddStockActivity2.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AddStockActivity2.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Being final with constant initializers makes these compile-time constants, which the switch
     * in mHandler needs as case labels.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;

    @Override
    public void getSupplierInfo(SupplierInfoDataModel dataModel) {
        if (dataModel != null && dataModel.data != null) {
            mModel = dataModel.data;
            // When all six collection fields are empty there is nothing to pay to, so the sections
            // and submit are hidden and the no-data text is shown. The steps below still run and
            // hide the bank and WeChat id sections as well.
            if (TextUtils.isEmpty(mModel.wechatCode)
                    &&TextUtils.isEmpty(mModel.alipayCode)
                    &&TextUtils.isEmpty(mModel.cardNo)
                    &&TextUtils.isEmpty(mModel.bankName)
                    &&TextUtils.isEmpty(mModel.cardName)
                    &&TextUtils.isEmpty(mModel.weChatNo)){
                mSelectPayTv.setVisibility(View.GONE);
                mBankLl.setVisibility(View.GONE);
                mWechatCodeLl.setVisibility(View.GONE);
                mNoDataTv.setVisibility(View.VISIBLE);

                mSubmitTv.setVisibility(View.GONE);
            }

            // Only QR codes that exist become rows: type 0 for the WeChat code and type 1 for the
            // Alipay code. For example, with only alipayCode set, the list holds a single type 1
            // row.
            List<UnderLineModel> list = new ArrayList<>();
            if (!TextUtils.isEmpty(mModel.wechatCode)) {
                UnderLineModel model = new UnderLineModel();
                model.pic = mModel.wechatCode;
                model.type = 0;
                list.add(model);
            }
            if (!TextUtils.isEmpty(mModel.alipayCode)) {
                UnderLineModel model = new UnderLineModel();
                model.pic = mModel.alipayCode;
                model.type = 1;
                list.add(model);
            }

            UnderLinePayAdapter adapter = new UnderLinePayAdapter(this, list,mMoney);
            mUnderlineLW.setAdapter(adapter);

            // The bank section shows when any one of the three card fields is set. Each text is
            // replaced only if its own field is non-empty, so a missing field keeps the layout's
            // text.
            if (TextUtils.isEmpty(mModel.cardNo)
                    &&TextUtils.isEmpty(mModel.bankName)
                    &&TextUtils.isEmpty(mModel.cardName)){
                mBankLl.setVisibility(View.GONE);
            }else {
                mBankLl.setVisibility(View.VISIBLE);

                mMoneyTv.setText(getResources().getString(R.string.money_symbol)+StringUtil.updateMoney(mMoney));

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

            // The amount is shown again next to the WeChat id, in the same format as in the bank
            // section.
            if (!TextUtils.isEmpty(mModel.weChatNo)){
                mWechatCodeLl.setVisibility(View.VISIBLE);
                mWechatCodeTv.setText("或添加供货商微信号（"+mModel.weChatNo+"）转账 （长按复制微信号）");
                mMoneyTv2.setText(getResources().getString(R.string.money_symbol)+StringUtil.updateMoney(mMoney));
            }else {
                mWechatCodeLl.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 线下支付成功后
     */
    @Override
    public void submitUnderLinePayInfo(BaseModel dataModel) {
        // Any non-null response counts as success and ends the screen the same way onEventPay
        // does.
        if (dataModel!=null) {
            AddStockEvent event = new AddStockEvent();
            event.isAddStock = true;
            EventBus.getDefault().post(event);

            Intent intent = new Intent(AddStockActivity2.this,AddStockSuccessActivity.class);
            intent.putExtra("orderNo",mOrderNo);
            intent.putExtra("id",mId);
            startActivity(intent);
            finish();
        }
    }
}
