/*
 * Android screen that shows one order and lets the user ask for its goods to be shipped. initData
 * builds the list header and footer and the two pickers, then loadData asks the presenter for the
 * order; the presenter answers through getOrderDetails, which fills the views and the fields later
 * sent back. The send button runs a stock check, then getTextForET validates and stores the form
 * values, and showSendGoodsWindow confirms and either calls sendGoods directly or uploads the
 * voucher picture first, with uploadPicture and checkLoadPicState finishing the send. The voucher
 * picture comes from the camera or the gallery through a popup, permission callbacks and
 * onActivityResult, ending in loadPic, which sets mPicPath. getTextForET and both send paths read
 * mModel, which only getOrderDetails assigns.
 */
package com.solsatro.cn.mvp.home.ordermanager.details;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.event.AddStockEvent;
import com.solsatro.cn.mvp.event.UpdateOrderEvent;
import com.solsatro.cn.mvp.goods.GoodsModel;
import com.solsatro.cn.mvp.home.stock.add.AddStockActivity;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.UploadPictureDataModel;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.pub.ViewPagerActivity;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.BitmapUtil;
import com.solsatro.cn.utils.PhoneUtil;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:订单详情页面
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsView, View.OnClickListener {

    /**
     * Title bar; initData wires it to finish this activity.
     */
    @BindView(R.id.topview)
    TopViewLayout mTopview;

    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;

    /**
     * Bottom bar holding the send button; getOrderDetails makes it visible only when expressStatus
     * is "0", and sendGoods hides it after a successful request.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout mSendGoodsLl;

    /**
     * mModel is the data part of the last non-null getOrderDetails response; mDataList is the same
     * list instance handed to the adapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private OrderDetailsAdapter mAdapter;
    private OrderDetailsModel mModel;
    private List<GoodsModel> mDataList = new ArrayList<>();

    /**
     * Order number read from the "orderNo" extra; it is sent with every detail and send request.
     */
    private String mOrderNo;
    /**
     * Pay type labels; a label's index is the value stored in mPayType, so index 3 is the
     * cash-on-delivery entry that hides the voucher and time sections.
     */
    private List<String> mTypeList = new ArrayList<>();
    /**
     * mTypeList1 and mTypeList2 each hold one empty string and fill the outer picker columns, so
     * the choice is made in the middle column and reported as options2.
     */
    private List<String> mTypeList1 = new ArrayList<>();
    private List<String> mTypeList2 = new ArrayList<>();
    /**
     * Only its size is read, by checkLoadPicState.
     */
    private List<String> mDataListPic = new ArrayList<>();

    /**
     * Header views, looked up in initData; they are null until initData has run.
     */
    private TextView mOrderNumTv;
    private TextView mOrderStateTv;
    private TextView mNameTv;
    private TextView mTimeTv;
    private TextView mResourceTv;
    private EditText mReceiverEt;
    private TextView mAreaTv;
    private EditText mAddressEt;
    private EditText mPhoneEt;
    private EditText mRemarksEt;
    /**
     * Footer views for the money and payment section, also looked up in initData.
     */
    private TextView mTotalMoneyTv;
    private TextView mPayTypeTv;
    private LinearLayout mAddPicLl;
    private TextView mAddPicTv;
    private ImageView mDeleteIv;
    private ImageView mImageIv;
    private LinearLayout mPayTimeLl;
    private TextView mPayTimeTv;
    private TextView mMoneyTitleTv;
    private TextView mMoneyEt;

    /**
     * Region codes and names copied from receiveInfo in getOrderDetails and sent unchanged by both
     * send paths; mProvince being empty blocks getTextForET.
     */
    private String mAreaCode;
    private String mProvinceCode;
    private String mProvince;
    private String mCityCode;
    private String mCity;
    private String mArea;

    //选择支付时间
    private TimePickerView mDatePv;
    /**
     * Set by the time picker in "yyyy-MM-dd HH:mm:ss" form, but getTextForET rereads it from
     * mPayTimeTv, so a time filled in from payInfo counts as well.
     */
    private String mPayTime;

    //选择支付方式
    private OptionsPickerView mPayTypePv;
    /**
     * -1 means no pay type yet and is rejected by getTextForET; otherwise it holds the picker
     * index or the parsed payInfo.payType.
     */
    private int mPayType = -1;

    //点击添加图片
    private PopupWindow mAvatorPopupWindow;
    /**
     * Content view of the picture-source popup; initPicturePop builds a new one on each call.
     */
    private View mAvatorView;
    /**
     * 160 and 161 tag activity results handled in onActivityResult; 162 and 163 tag permission
     * requests handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 160;
    private static final int REQUEST_CODE_CAMERA_IMG = 161;
    private static final int REQUEST_CODE_CAMERA = 162;
    private static final int REQUEST_CODE_LOCAL = 163;
    private static final int REQUEST_CODE_CROP = 164;
    /**
     * Target file for the camera, or the gallery file resolved in onActivityResult; loadPic reads
     * its path.
     */
    private File mTempImageFile;
    /**
     * Content Uri returned by the gallery pick, resolved to a file path through MediaStore.
     */
    private Uri mUritempFile;
    /**
     * True when mPicPath is a file on the device (set in loadPic), false when it is a path from
     * payInfo; passed to the image viewer as "isloact".
     */
    private boolean mIsLocal;
    /**
     * Voucher picture path; empty or null means no voucher, which makes the send confirmation skip
     * the upload.
     */
    private String mPicPath;
    /**
     * Receiver, address and remark values captured by getTextForET and sent by both send paths.
     */
    private String mReceiverName;
    private String mReceiverPhone;

    private String mAddress;
    private String mRemarks;
    /**
     * Value returned by the upload response and passed as the voucher to sendGoods; it stays null
     * until an upload returns data.
     */
    public String mPaymentPic;
    /**
     * Counts upload responses; only incremented in this class.
     */
    private int mUploadCount;
    /**
     * Read from the "isShow" extra; decides whether the success popup appears once the screen is
     * up.
     */
    private boolean mIsShowSuccessWindow;

    /**
     * Layout the base activity inflates for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * The presenter gets this activity as its view, so its results come back through
     * getOrderDetails, sendGoods, uploadPicture and showError.
     */
    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter(this);
    }

    /**
     * Order matters: header and footer views must be found before listeners are set and before
     * loadData, whose callback writes into them, and the type lists must be filled before
     * initPayTypePicker passes them to setNPicker.
     */
    @Override
    public void initData() {
        mTopview.setFinishActivity(this);

        Intent intent = getIntent();
        mOrderNo = getIntent().getStringExtra("orderNo");
        mIsShowSuccessWindow = intent.getBooleanExtra("isShow", false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Divider of 1 dp, converted to pixels, between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 1), getResources().getColor(R.color.white)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(this, mRecyclerView, false));
        mAdapter = new OrderDetailsAdapter(mContext, mDataList);
        mAdapter.hideBottomViewHolder(true);
        mRecyclerView.setAdapter(mAdapter);

        //添加头部
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_order_details_header, mRecyclerView, false);
        // Header and footer belong to the recycler view, so their views are looked up on the
        // inflated layouts rather than with findViewById on the activity.
        mOrderNumTv = header.findViewById(R.id.tv_order_num);
        mOrderStateTv = header.findViewById(R.id.tv_order_state);
        mNameTv = header.findViewById(R.id.tv_name);
        mTimeTv = header.findViewById(R.id.tv_time);
        mResourceTv = header.findViewById(R.id.tv_resource);
        mReceiverEt = header.findViewById(R.id.et_receiver);
        mAreaTv = header.findViewById(R.id.tv_area);
        mAddressEt = header.findViewById(R.id.et_address);
        mPhoneEt = header.findViewById(R.id.et_phone);
        mRemarksEt = header.findViewById(R.id.et_remarks);
        mRecyclerView.addHeaderView(header);

        //添加尾部
        View footer = LayoutInflater.from(mContext).inflate(R.layout.layout_order_details_footer, mRecyclerView, false);
        mTotalMoneyTv = footer.findViewById(R.id.tv_total_money);
        mPayTypeTv = footer.findViewById(R.id.tv_pay_type);
        mAddPicLl = footer.findViewById(R.id.ll_add_pic);
        mAddPicTv = footer.findViewById(R.id.tv_add_pic);
        mDeleteIv = footer.findViewById(R.id.iv_delete);
        mImageIv = footer.findViewById(R.id.iv_image);
        mPayTimeLl = footer.findViewById(R.id.ll_pay_time);
        mPayTimeTv = footer.findViewById(R.id.tv_pay_time);
        mMoneyTitleTv = footer.findViewById(R.id.tv_money_title);
        mMoneyEt = footer.findViewById(R.id.et_money);

        // This activity's onClick handles these five footer views.
        mPayTypeTv.setOnClickListener(this);
        mDeleteIv.setOnClickListener(this);
        mImageIv.setOnClickListener(this);
        mAddPicTv.setOnClickListener(this);
        mPayTimeTv.setOnClickListener(this);

        mRecyclerView.addFooterView(footer);

        mTypeList.add("微信线下支付");
        mTypeList.add("支付宝线下支付");
        mTypeList.add("银行卡支付");
        mTypeList.add("货到付款");
        mTypeList1.add("");
        mTypeList2.add("");
        initPayTypePicker();
        initTimePicker();

        // Posting to the title bar defers the popup until the view is attached, since
        // showAtLocation needs a window to attach to.
        findViewById(R.id.topview).post(new Runnable() {
            @Override
            public void run() {
                if (mIsShowSuccessWindow) {
                    showSuccessWindow();
                }
            }
        });
        loadData();

    }

    /**
     * Runs on the main thread for each posted AddStockEvent; after stock was added, the order is
     * reloaded so the stock check in click sees fresh storeNum values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddStock(AddStockEvent event) {
        if (event.isAddStock) {
            loadData();
        }
    }

    /**
     * Clearing the list first keeps stale rows off screen while the request runs; the answer
     * arrives in getOrderDetails.
     */
    private void loadData() {
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPresenter.getOrderDetails(Constants.TOKEN, mOrderNo);
    }

    /**
     * Send button handler: each row whose storeNum is below its num fails the stock check, and
     * goodsName ends as the last such row, e.g. rows A (store 5, num 3), B (store 1, num 2) and C
     * (store 0, num 4) name C in the popup. An empty list passes straight to validation.
     */
    @OnClick({R.id.tv_send_goods})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_send_goods:
                boolean isEmptyState = false;
                String goodsName = "";
                for (GoodsModel model : mDataList) {
                    if (model.storeNum < model.num) {
                        isEmptyState = true;
                        goodsName = model.goodsName;
                    }
                }
                if (isEmptyState) {
                    //库存不足
                    showStockEmptyWindow(goodsName);
                    return;
                }
                getTextForET();
                break;
        }
    }

    /**
     * Handles the footer: the two pickers, the picture popup, removing the chosen picture and
     * opening it full screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_type:
                if (mPayTypePv != null) {
                    mPayTypePv.show();
                }
                break;
            case R.id.tv_pay_time:
                if (mDatePv != null) {
                    mDatePv.show();
                }
                break;
            case R.id.tv_add_pic:
                initPicturePop();
                break;
            case R.id.iv_delete:
                // Emptying mPicPath here is what makes the send confirmation skip the upload.
                mAddPicTv.setVisibility(View.VISIBLE);
                mImageIv.setVisibility(View.GONE);
                mPicPath = "";
                break;
            case R.id.iv_image:
                // The viewer gets a one-item list plus mIsLocal so it can tell a device file from
                // a server path.
                List<String> listPic = new ArrayList<>();
                listPic.add(mPicPath);
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putExtra("pics", (Serializable) listPic);
                intent.putExtra("position", 0);
                intent.putExtra("isloact", mIsLocal);
                startActivity(intent);
                break;
        }
    }

    private void getTextForET() {
        // The order of checks decides which toast the user sees: pay type first, then voucher and
        // time (skipped for type 3; the voucher only while its section shows, so not for an order
        // paid online), then order number, receiver, area, address and phone.
        if (-1 == mPayType) {
            AvToast.makeText(this, "请选择支付方式");
            return;
        }
        if (3 != mPayType) {
            if (TextUtils.isEmpty(mPicPath) && mAddPicLl.getVisibility() == View.VISIBLE) {
                AvToast.makeText(this, "请选择上传支付凭证");
                return;
            }
            // Reading the text view rather than the field also accepts a time that getOrderDetails
            // filled in from payInfo.
            mPayTime = mPayTimeTv.getText().toString();
            if (TextUtils.isEmpty(mPayTime)) {
                AvToast.makeText(this, "请选择支付时间");
                return;
            }
        }
        if (TextUtils.isEmpty(mOrderNo)) {
            AvToast.makeText(this, "订单号丢失");
            return;
        }
        // Each value is stored in a field because the send, possibly after an upload, reads it
        // later.
        mReceiverName = mReceiverEt.getText().toString();
        if (TextUtils.isEmpty(mReceiverName)) {
            AvToast.makeText(this, "请填写收货人名称");
            return;
        }
        if (TextUtils.isEmpty(mProvince)) {
            AvToast.makeText(this, "请选择收货地区");
            return;
        }
        mAddress = mAddressEt.getText().toString();
        if (TextUtils.isEmpty(mAddress)) {
            AvToast.makeText(this, "请填写收货详细地址");
            return;
        }
        mReceiverPhone = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(mReceiverPhone)) {
            AvToast.makeText(this, "请输入收货人手机号");
            return;
        }
        // The format rule lives in PhoneUtil.isPhoneNo; an empty number is caught above with its
        // own message.
        if (!PhoneUtil.isPhoneNo(mReceiverPhone)) {
            AvToast.makeText(this, "收货人手机号格式错误，请重新输入");
            return;
        }
        mRemarks = mRemarksEt.getText().toString();

        // The total quantity shown in the confirmation sums num over all rows, e.g. rows with 2
        // and 3 give 5.
        if (null != mModel.receiveInfo) {
            int num = 0;
            for (GoodsModel model : mDataList) {
                num += model.num;
            }
            showSendGoodsWindow(num);
        } else {
            AvToast.makeText(this, "收货人信息不能为空");
        }
    }

    // 选择支付方式
    private void initPayTypePicker() {
        // options2 is the middle column, the one that holds mTypeList; picking index 3 hides the
        // voucher and time sections and relabels the amount, any other index shows them, and
        // getTextForET reads that visibility.
        mPayTypePv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mPayType = options2;
                mPayTypeTv.setText(mTypeList.get(options2));
                if (mPayType == 3) {
                    mAddPicLl.setVisibility(View.GONE);
                    mPayTimeLl.setVisibility(View.GONE);
                    mMoneyTitleTv.setText("物流代收");
                } else {
                    mAddPicLl.setVisibility(View.VISIBLE);
                    mPayTimeLl.setVisibility(View.VISIBLE);
                    mMoneyTitleTv.setText("支付金额");
                }


            }
        })
                .setTitleText("选择支付方式")
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setIsDialog(true)
                .setTextColorCenter(getResources().getColor(R.color.text_color_4a))
                .setTextColorOut(getResources().getColor(R.color.text_color_9b))
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(16)
                .build();
        // Three unlinked columns with labels in the middle, matching the options2 read above.
        mPayTypePv.setNPicker(mTypeList1, mTypeList, mTypeList2);
        // Moves the picker dialog to the bottom with a slide animation.
        showDialog(mPayTypePv);
    }

    // 选择时间
    private void initTimePicker() {
        // The picker opens on the current time; Calendar months are zero-based, so the month
        // arguments of the range bounds are one less than the month they mean.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        mDatePv = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mPayTime = getTime(date);
                mPayTimeTv.setText(mPayTime);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(16)
                .isDialog(true)
                .build();
        showDialog(mDatePv);
    }

    /**
     * Formats with the device's default time zone, giving text like "yyyy-MM-dd HH:mm:ss"; the log
     * line is for debugging only.
     */
    private String getTime(Date date) {
        //可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Only acts when the picker was built as a dialog (getDialog is non-null, as both pickers here
     * are): the content spans the full width, sits at the bottom and slides in.
     */
    private void showDialog(BasePickerView pickerView) {
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                //修改底部dialog的进出动画
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * A null response or null data leaves the screen and mModel unchanged. The state line is the
     * pay state plus, when payStatus is non-empty, a separator and the express state, e.g.
     * payStatus "1" and expressStatus "0" give "已支付、待发货" and show the send bar.
     */
    @Override
    public void getOrderDetails(OrderDetailsDataModel model) {
        if (null != model && model.data != null) {
            mModel = model.data;
            if (null != mModel.orderInfo) {
                if (!TextUtils.isEmpty(mModel.orderInfo.orderNo)) {
                    mOrderNumTv.setText(mModel.orderInfo.orderNo);
                }
                String payState = "";
                if (!TextUtils.isEmpty(mModel.orderInfo.payStatus)) {
                    if ("0".equals(mModel.orderInfo.payStatus)) {
                        payState = payState + "未支付";
                    } else if ("1".equals(mModel.orderInfo.payStatus)) {
                        payState = payState + "已支付";
                    } else if ("2".equals(mModel.orderInfo.payStatus)) {
                        payState = payState + "货到付款";
                    }
                }
                String expressState = "";
                if (!TextUtils.isEmpty(mModel.orderInfo.expressStatus)) {
                    // The separator depends only on payStatus being non-empty, so an unknown pay
                    // code still leaves a leading separator.
                    if (!TextUtils.isEmpty(mModel.orderInfo.payStatus)) {
                        expressState = expressState + "、";
                    }
                    if ("0".equals(mModel.orderInfo.expressStatus)) {
                        expressState = expressState + "待发货";
                        mSendGoodsLl.setVisibility(View.VISIBLE);
                    } else if ("1".equals(mModel.orderInfo.expressStatus)) {
                        expressState = expressState + "配货中";
                    } else if ("2".equals(mModel.orderInfo.expressStatus)) {
                        expressState = expressState + "已发货";
                    } else if ("3".equals(mModel.orderInfo.expressStatus)) {
                        expressState = expressState + "已完成";
                    } else if ("4".equals(mModel.orderInfo.expressStatus)) {
                        expressState = expressState + "异常";
                    }
                }
                mOrderStateTv.setText(payState + expressState);

                if (!TextUtils.isEmpty(mModel.orderInfo.purchaserName)) {
                    mNameTv.setText(mModel.orderInfo.purchaserName);
                }
                if (!TextUtils.isEmpty(mModel.orderInfo.createTime)) {
                    mTimeTv.setText(mModel.orderInfo.createTime);
                }
                if (!TextUtils.isEmpty(mModel.orderInfo.resource)) {
                    if ("0".equals(mModel.orderInfo.resource)) {
                        mResourceTv.setText("网上订购");
                    } else if ("1".equals(mModel.orderInfo.resource)) {
                        mResourceTv.setText("经销商后台添加");
                    }
                }
            }

            // The area line joins province, city and region with spaces, skipping empty parts,
            // e.g. an empty city gives province then region. The codes are copied even when empty.
            if (null != mModel.receiveInfo) {
                if (!TextUtils.isEmpty(mModel.receiveInfo.receiveName)) {
                    mReceiverEt.setText(mModel.receiveInfo.receiveName);
                }
                String area = "";
                if (!TextUtils.isEmpty(mModel.receiveInfo.province)) {
                    area = area + mModel.receiveInfo.province;
                }
                if (!TextUtils.isEmpty(mModel.receiveInfo.city)) {
                    area = area + " " + mModel.receiveInfo.city;
                }
                if (!TextUtils.isEmpty(mModel.receiveInfo.region)) {
                    area = area + " " + mModel.receiveInfo.region;
                }
                mAreaTv.setText(area);
                mProvinceCode = mModel.receiveInfo.provinceCode;
                mProvince = mModel.receiveInfo.province;
                mCityCode = mModel.receiveInfo.cityCode;
                mCity = mModel.receiveInfo.city;
                mAreaCode = mModel.receiveInfo.regionCode;
                mArea = mModel.receiveInfo.region;
                if (!TextUtils.isEmpty(mModel.receiveInfo.address)) {
                    mAddressEt.setText(mModel.receiveInfo.address);
                }
                if (!TextUtils.isEmpty(mModel.receiveInfo.receiveMobile)) {
                    mPhoneEt.setText(mModel.receiveInfo.receiveMobile);
                }
                if (!TextUtils.isEmpty(mModel.receiveInfo.remark)) {
                    mRemarksEt.setText(mModel.receiveInfo.remark);
                }
            }
            // The list is replaced only when the response has goods; loadData cleared it already,
            // so an empty response shows no rows.
            if (null != mModel.goodsInfoList && mModel.goodsInfoList.size() > 0) {
                mDataList.clear();
                mDataList.addAll(mModel.goodsInfoList);
                // The adapter gets the express status, so rows are drawn for the order's shipping
                // state.
                if (mModel.orderInfo != null && !TextUtils.isEmpty(mModel.orderInfo.expressStatus)) {
                    mAdapter.setState(mModel.orderInfo.expressStatus);
                }
                mAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(mModel.totalAmount)) {
                mTotalMoneyTv.setText(getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(mModel.totalAmount));
            }
            // mPayType is preset from the server so getTextForET can pass without the user
            // picking. Type "3" hides the voucher and time sections. Otherwise channel "0" gets
            // online labels and no voucher section; channel "1" gets offline labels and either an
            // empty voucher section while the order waits to ship, or the stored voucher shown
            // read-only, or no section when none was stored.
            if (null != mModel.payInfo) {
                if (!TextUtils.isEmpty(mModel.payInfo.payType)) {
                    mPayType = Integer.parseInt(mModel.payInfo.payType);
                    if ("3".equals(mModel.payInfo.payType)) {
                        mPayTypeTv.setText("货到付款");
                        mAddPicLl.setVisibility(View.GONE);
                        mPayTimeLl.setVisibility(View.GONE);
                        mMoneyTitleTv.setText("物流代收");
                    } else {
                        if (!TextUtils.isEmpty(mModel.payInfo.payChannel)) {
                            if ("0".equals(mModel.payInfo.payChannel)) {
                                mAddPicLl.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(mModel.payInfo.payType)) {
                                    if ("0".equals(mModel.payInfo.payType)) {
                                        mPayTypeTv.setText("微信在线支付");
                                    } else if ("1".equals(mModel.payInfo.payType)) {
                                        mPayTypeTv.setText("支付宝在线支付");
                                    } else if ("2".equals(mModel.payInfo.payType)) {
                                        mPayTypeTv.setText("银行卡支付");
                                    }
                                }
                            } else if ("1".equals(mModel.payInfo.payChannel)) {
                                if (mModel.orderInfo != null && !TextUtils.isEmpty(mModel.orderInfo.expressStatus) && "0".equals(mModel.orderInfo.expressStatus)) {
                                    mAddPicLl.setVisibility(View.VISIBLE);
                                } else {
                                    if (!TextUtils.isEmpty(mModel.payInfo.paymentPic)) {
                                        // mPicPath now holds the path as returned by the server,
                                        // not a local file.
                                        mPicPath = mModel.payInfo.paymentPic;
                                        mIsLocal = false;
                                        // The delete button is hidden below, so a stored voucher
                                        // can be viewed but not removed.
                                        Glide.with(mContext)
                                                .load(StringUtil.montagePicPath(mModel.payInfo.paymentPic))
                                                .error(R.mipmap.default_square)
                                                .placeholder(R.mipmap.default_square)
                                                .into(new SimpleTarget<GlideDrawable>() {
                                                    @Override
                                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                        Drawable d = resource.getCurrent();
                                                        mImageIv.setImageDrawable(d);
                                                    }
                                                });
                                        mAddPicTv.setVisibility(View.GONE);
                                        mDeleteIv.setVisibility(View.GONE);
                                        mImageIv.setVisibility(View.VISIBLE);
                                        mAddPicLl.setVisibility(View.VISIBLE);
                                    } else {
                                        mAddPicLl.setVisibility(View.GONE);
                                    }
                                }
                                if (!TextUtils.isEmpty(mModel.payInfo.payType)) {
                                    if ("0".equals(mModel.payInfo.payType)) {
                                        mPayTypeTv.setText("微信线下支付");
                                    } else if ("1".equals(mModel.payInfo.payType)) {
                                        mPayTypeTv.setText("支付宝线下支付");
                                    } else if ("2".equals(mModel.payInfo.payType)) {
                                        mPayTypeTv.setText("银行卡支付");
                                    }
                                }
                            }
                        }
                        // For every type other than "3" the time section is shown, prefilled when
                        // the server has a pay time.
                        if (!TextUtils.isEmpty(mModel.payInfo.payTime)) {
                            mPayTimeTv.setText(mModel.payInfo.payTime);
                        }

                        mPayTimeLl.setVisibility(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(mModel.payInfo.payAmount)) {
                    mMoneyEt.setText(StringUtil.updateMoney(mModel.payInfo.payAmount));
                }
            }
        }
    }

    /**
     * A null result does nothing; otherwise the order is reloaded, an UpdateOrderEvent tells other
     * screens the order changed, and the send bar is hidden.
     */
    @Override
    public void sendGoods(BaseModel model) {
        if (null != model) {
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            mPresenter.getOrderDetails(Constants.TOKEN, mOrderNo);
            UpdateOrderEvent event = new UpdateOrderEvent();
            event.isUpdate = true;
            EventBus.getDefault().post(event);
            mSendGoodsLl.setVisibility(View.GONE);
            AvToast.makeText(this, "申请发货成功，等待厂家发货！");
        }
    }

    /**
     * The counter moves even when the response has no data, so the send then goes out with the
     * previous mPaymentPic.
     */
    @Override
    public void uploadPicture(UploadPictureDataModel model) {
        mUploadCount++;
        if (null != model && model.data != null) {
            mPaymentPic = model.data;
        }
        checkLoadPicState();
    }

    private void checkLoadPicState() {
        // The send request waits until the upload counter reaches the size of mDataListPic.
        // Nothing in this class adds to that list, so its size stays 0 and the first successful
        // upload starts sendGoods.
        if (mUploadCount >= mDataListPic.size()) {
            // The amount sent is the formatted order total, not the value shown in mMoneyEt.
            mPresenter.sendGoods(Constants.TOKEN,
                    mOrderNo,
                    mProvinceCode,
                    mProvince,
                    mCityCode,
                    mCity,
                    mAreaCode,
                    mArea,
                    mReceiverName,
                    mReceiverPhone,
                    mAddress,
                    mRemarks,
                    mPayType,
                    mPayTime,
                    mPaymentPic,
                    StringUtil.updateMoney(mModel.totalAmount));
        }
    }

    /**
     * Runs the base handling and also toasts the message.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        AvToast.makeText(this, msg);
    }

    /**
     * Full-screen focusable popup confirming a new order; the sure button closes it. The touch
     * interceptor returns false, so touches are handled normally.
     */
    private void showSuccessWindow() {
        View pop_show = LayoutInflater.from(mContext).inflate(R.layout.pop_add_order_success, null);
        final PopupWindow popWin = new PopupWindow(pop_show, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWin.setClippingEnabled(false);
        popWin.setOutsideTouchable(true);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setTouchable(true);
        popWin.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popWin.showAtLocation(pop_show, Gravity.CENTER, 0, 0);
        TextView tvSure = pop_show.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWin.dismiss();
            }
        });
    }

    /**
     * Popup naming the short-stock item; confirming opens AddStockActivity, whose AddStockEvent
     * later triggers a reload here.
     */
    private void showStockEmptyWindow(String goodsName) {
        View pop_show = LayoutInflater.from(mContext).inflate(R.layout.pop_astock_empty, null);
        final PopupWindow popWin = new PopupWindow(pop_show, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWin.setClippingEnabled(false);
        popWin.setOutsideTouchable(true);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setTouchable(true);
        popWin.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popWin.showAtLocation(pop_show, Gravity.CENTER, 0, 0);
        // The text goes through Html.fromHtml, so markup characters in a goods name are read as
        // HTML.
        String content = "您有商品“" + goodsName + "”的库存不足，增加库存后才能申请发货！";
        TextView tvContent = pop_show.findViewById(R.id.tv_content);
        tvContent.setText(Html.fromHtml(content));
        TextView tvSure = pop_show.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailsActivity.this, AddStockActivity.class);
                startActivity(intent);
                popWin.dismiss();
            }
        });
        TextView tvCancel = pop_show.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWin.dismiss();
            }
        });
    }

    /**
     * Confirmation popup for the send. With no voucher path it sends at once; otherwise it
     * compresses and scales the picture, uploads it as the multipart part "pic" with a type field
     * of "4", and the send continues in uploadPicture.
     */
    private void showSendGoodsWindow(int num) {
        View pop_show = LayoutInflater.from(mContext).inflate(R.layout.pop_send_goods, null);
        final PopupWindow popWin = new PopupWindow(pop_show, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWin.setClippingEnabled(false);
        popWin.setOutsideTouchable(true);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setTouchable(true);
        popWin.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popWin.showAtLocation(pop_show, Gravity.CENTER, 0, 0);
        String content = "本次发货需从您的库存扣减" + num + "瓶酒，确认向厂家申请发货吗？";
        TextView tvContent = pop_show.findViewById(R.id.tv_content);
        tvContent.setText(Html.fromHtml(content));
        TextView tvSure = pop_show.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mPicPath)) {
                    mPresenter.sendGoods(Constants.TOKEN,
                            mOrderNo,
                            mProvinceCode,
                            mProvince,
                            mCityCode,
                            mCity,
                            mAreaCode,
                            mArea,
                            mReceiverName,
                            mReceiverPhone,
                            mAddress,
                            mRemarks,
                            mPayType,
                            mPayTime,
                            mPaymentPic,
                            StringUtil.updateMoney(mModel.totalAmount));
                } else {
                    if (!TextUtils.isEmpty(mPicPath)) {
                        //图片压缩上传
                        String picCompress = BitmapUtil.compressImage(mPicPath);
                        File fileSmall = new File(picCompress);
                        // BitmapUtil.scal gets the compressed file's path and the limit 250000L
                        // and returns the file actually uploaded.
                        File file = BitmapUtil.scal(fileSmall.getAbsolutePath(), 250000L);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("pic", file.getName(), requestBody);
                        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "4");
                        mPresenter.uploadPicture(Constants.TOKEN, type, part);
                    } else {
                        mUploadCount++;
                        checkLoadPicState();
                    }
                }
                // The popup closes right after the request starts; the result arrives in a
                // presenter callback.
                popWin.dismiss();
            }
        });
        TextView tvCancel = pop_show.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWin.dismiss();
            }
        });
    }

    //初始化图片弹框
    public void initPicturePop() {
        mAvatorView = LayoutInflater.from(mContext).inflate(R.layout.pop_img_choose, null);
        mAvatorPopupWindow = new PopupWindow(mAvatorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAvatorPopupWindow.setClippingEnabled(false);
        mAvatorPopupWindow.setOutsideTouchable(true);
        mAvatorPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mAvatorPopupWindow.setFocusable(true);
        //设置窗口位置
        mAvatorPopupWindow.showAtLocation(mAvatorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        CardView popTakePhoto = mAvatorView.findViewById(R.id.pop_take_photo);
        CardView popLocalPhoto = mAvatorView.findViewById(R.id.pop_local_img);
        CardView popCancel = mAvatorView.findViewById(R.id.pop_cancel);

        /*** 拍照*/
        popTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSDCard()) {
                    requestCameraRuntimePermissions();
                } else {
                    Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_SHORT).show();
                }
            }
        });
        /*** 从相册中选择*/
        popLocalPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAvatorPopupWindow.dismiss();
                if (permissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_LOCAL)) {
                    chooseFromLocal();
                }
            }
        });
        /**取消*/
        popCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAvatorPopupWindow.dismiss();
            }
        });
    }

    /**
     * 从本地相册选取图片
     */
    private void chooseFromLocal() {

        mAvatorPopupWindow.dismiss();

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMG);
    }

    /**
     * 开始提交对相机权限的申请
     */
    public void requestCameraRuntimePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            chooseFromCamera();
        } else {
            //申请权限，申请结果在onRequestPermissionsResult中返回
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Returns true only if the permission is already held; otherwise it starts the request and
     * returns false, leaving the caller to continue in onRequestPermissionsResult.
     */
    private boolean permissionGranted(String permission, int requestCode) {
        int permissionState = ContextCompat.checkSelfPermission(this, permission);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            try {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * 从相机获取图片
     */
    private void chooseFromCamera() {
        mAvatorPopupWindow.dismiss();
        // 用于保存调用摄像头后返回的数据
        mTempImageFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 对目标应用临时授权写入该Uri所代表的文件
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //通过FileProvider创建一个content类型的Uri进行封装
            Uri photoURI = FileProvider.getUriForFile(mContext, "com.solsatro.cn.fileprovider", mTempImageFile);
            Log.e("dasd", photoURI.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempImageFile));
        }
        //存进内存卡
        startActivityForResult(intent, REQUEST_CODE_CAMERA_IMG);
    }


    /**
     * Only MEDIA_MOUNTED counts; read-only storage returns false.
     */
    public boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * The camera opens only when exactly two results come back and both are granted; an empty
     * result, as from a cancelled request, counts as refusal. Other codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //  在申请对话框中点击是否允许 的处理
        switch (requestCode) {
            case REQUEST_CODE_CAMERA: {
                // 相机和存储权限都授予后才打开相机
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    chooseFromCamera();
                } else {
                    AvToast.makeText(mContext, R.string.image_selector_authorization_failed);
                }
                break;
            }
            case REQUEST_CODE_LOCAL:
                onRequestReadExternalStorageResult(permissions, grantResults);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /*
     * 动态权限申请回调 READ_EXTERNAL_STORAGE
     */
    private void onRequestReadExternalStorageResult(String[] permissions, int[] grantResults) {
        if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseFromLocal();
        } else {
            AvToast.makeText(mContext, R.string.image_selector_authorization_failed);
        }
    }

    /**
     * Camera results count only with RESULT_OK. A gallery pick does not check resultCode; a
     * cancelled pick or a failed lookup ends in the catch, leaving the previous picture in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_IMG:
                //拍照完成后显示照片
                if (resultCode == RESULT_OK) {
                    loadPic();
                }
                break;
            case REQUEST_CODE_SELECT_IMG:
                //选择本地照片
                try {
                    mUritempFile = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // Resolves the content Uri to a file path through the DATA column, so loadPic
                    // can use a plain File.
                    Cursor c = managedQuery(mUritempFile, filePathColumns, null, null, null);
                    int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    c.moveToFirst();
                    String imgPath = c.getString(columnIndex);
                    mTempImageFile = new File(imgPath);
                    loadPic();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Path and local flag change at once, but the thumbnail swaps in only when Glide delivers the
     * drawable.
     */
    private void loadPic() {
        mPicPath = mTempImageFile.getAbsolutePath();
        mIsLocal = true;
        Glide.with(mContext).load(mTempImageFile).error(R.mipmap.head_mail)
                .placeholder(R.mipmap.head_mail)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mAddPicTv.setVisibility(View.GONE);
                        Drawable d = resource.getCurrent();
                        mImageIv.setImageDrawable(d);
                        mImageIv.setVisibility(View.VISIBLE);
                    }
                });
    }
}
