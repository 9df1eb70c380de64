/*
 * Shows one agent's stock request, identified by the intent extra "id", and lets the user allow it
 * with a payment type and a voucher picture, or refuse it with a reason. initData builds the list
 * with a header and a footer form and the two pickers, and loadData asks the presenter for the
 * details, which come back in getAgentGoodsStockDetails and set the form by status. The submit
 * button runs click, then getTextForET, then either the confirm popup or submitData; a picked
 * picture is uploaded first, and uploadPicture and checkLoadPicState then send submitStock. The
 * picker callbacks, the picture flow (popup, permissions, camera or gallery, onActivityResult,
 * loadPic) and the submit path share mStockState, mPayType, mPicPath, mPaymentPic and
 * mUploadCount.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock.details;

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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.event.AddStockEvent;
import com.solsatro.cn.mvp.event.UpdateGoodsStockEvent;
import com.solsatro.cn.mvp.goods.GoodsModel;
import com.solsatro.cn.mvp.home.stock.add.AddStockActivity;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.UploadPictureDataModel;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.pub.ViewPagerActivity;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.BitmapUtil;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理结果
 */
public class AgentGoodsStockDetailsActivity extends BaseActivity<AgentGoodsStockDetailsPresenter> implements AgentGoodsStockDetailsView, View.OnClickListener {

    /**
     * Submit button text, relabelled by getAgentGoodsStockDetails when status is "0" or "1".
     */
    @BindView(R.id.tv_submit)
    TextView mSubmitTv;
    /**
     * Bottom bar holding the submit button, shown for status "0" and hidden for "1" and "2".
     */
    @BindView(R.id.ll_bottom)
    LinearLayout mSubmitLl;
    @BindView(R.id.topview)
    TopViewLayout mTopview;
    /**
     * The goods rows sit between a header that shows the application time and a footer that holds
     * the decision form.
     */
    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;
    private AgentGoodsStockDetailsAdapter mAdapter;
    /**
     * Goods rows of the request, shared with the adapter; click compares each row's storeNum with
     * its num.
     */
    private List<GoodsModel> mDataList = new ArrayList<>();
    /**
     * Both pickers are built once in initData and are only shown later from onClick.
     */
    private OptionsPickerView mStockStatePv, mPayTypePv;
    /**
     * Each picker gets three wheels; the outer lists hold one empty string each, so only the
     * middle list, read through option2, carries a choice.
     */
    private List<String> mStockStateList = new ArrayList<>();
    private List<String> mStockStateList1 = new ArrayList<>();
    private List<String> mStockStateList2 = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();
    private List<String> mTypeList1 = new ArrayList<>();
    private List<String> mTypeList2 = new ArrayList<>();
    /**
     * mStockState holds the label chosen in the result picker and is compared by string equality
     * against these two labels. mStockStateAllow is result 0 in submitData and mStockStateRefuse
     * is result 1.
     */
    private String mStockStateAllow = "允许进货", mStockStateRefuse = "拒绝进货", mStockState;
    private TextView mTimeTv, mSubmitTimeTv, mMoneyTv, mStockResultTv, mRefusalReasonsEt, mPayTypeTv, mAddPicTv, mPayMoneyTv;
    /**
     * Null until the details arrive; showStockWindow and the picker callbacks read it.
     */
    private AgentGoodsStockDetailsModel mModel;
    /**
     * mId is parsed with Integer.parseInt on every request, so a non-numeric id throws;
     * mRefusalReasons is read only on the refuse path.
     */
    private String mId, mRefusalReasons;
    private LinearLayout mRefusalReasonsLl, mPayTypeLl, mAddPicLl;
    private ImageView mDeleteIv, mImageIv;
    private List<String> mDataListPic = new ArrayList<>();
    /**
     * Index into mTypeList, 0 to 3, set by the pay type picker or parsed from the loaded
     * paymentType; -1 means none chosen, and getTextForET blocks allowing in that state.
     */
    private int mPayType = -1;
    /**
     * mPicPath is the local file picked or, for status "2", the server path; mPaymentPic is what
     * the last upload returned and is what submitStock sends.
     */
    private String mPicPath, mPaymentPic;
    /**
     * mUploadCount counts finished uploads. mResult is 0 for allow and 1 for refuse.
     */
    private int mUploadCount, mResult;

    /**
     * Builds the list, header and footer before the pickers, because the picker callbacks write
     * into footer views; details are requested only when an id was passed, otherwise the form
     * stays empty.
     */
    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        mId = getIntent().getStringExtra("id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 1), getResources().getColor(R.color.white)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(this, mRecyclerView, false));
        mAdapter = new AgentGoodsStockDetailsAdapter(mContext, mDataList);
        mAdapter.hideBottomViewHolder(true);
        mRecyclerView.setAdapter(mAdapter);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_agent_goods_stock_details_header, mRecyclerView, false);
        mTimeTv = headerView.findViewById(R.id.tv_time);
        mRecyclerView.addHeaderView(headerView);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_agent_goods_stock_details_footer, mRecyclerView, false);
        mMoneyTv = footerView.findViewById(R.id.tv_money);
        mSubmitTimeTv = footerView.findViewById(R.id.tv_submit_time);
        mStockResultTv = footerView.findViewById(R.id.tv_stock_result);
        mRefusalReasonsEt = footerView.findViewById(R.id.et_refusal_reasons);
        mRefusalReasonsLl = footerView.findViewById(R.id.ll_refusal_reasons);
        mPayTypeLl = footerView.findViewById(R.id.ll_pay_type);
        mPayTypeTv = footerView.findViewById(R.id.tv_pay_type);
        mPayMoneyTv = footerView.findViewById(R.id.tv_pay_money);
        mAddPicLl = footerView.findViewById(R.id.ll_add_pic);
        mAddPicTv = footerView.findViewById(R.id.tv_add_pic);
        mDeleteIv = footerView.findViewById(R.id.iv_delete);
        mImageIv = footerView.findViewById(R.id.iv_image);
        // All five footer controls share onClick, which tells them apart by view id.
        mStockResultTv.setOnClickListener(this);
        mPayTypeTv.setOnClickListener(this);
        mDeleteIv.setOnClickListener(this);
        mImageIv.setOnClickListener(this);
        mAddPicTv.setOnClickListener(this);
        mRecyclerView.addFooterView(footerView);
        // Adds an 80 dp blank footer after the form so the list ends with empty space below the
        // last form row.
        LinearLayout spaceFooterView = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = Util.dp2px(getResources(), 80);
        spaceFooterView.setLayoutParams(params);
        mRecyclerView.addFooterView(spaceFooterView);
        // Order sets the picker index: allow is 0 and refuse is 1.
        mStockStateList.add(mStockStateAllow);
        mStockStateList.add(mStockStateRefuse);
        mStockStateList1.add("");
        mStockStateList2.add("");
        initStockStatePicker();
        // Index order matches the paymentType codes "0" to "3" that getAgentGoodsStockDetails maps
        // to labels, so a picked index can be sent back as the code.
        mTypeList.add("微信扫描支付");
        mTypeList.add("支付宝扫描支付");
        mTypeList.add("银行卡转账");
        mTypeList.add("微信好友转账");
        mTypeList1.add("");
        mTypeList2.add("");
        initPayTypePicker();
        if (!TextUtils.isEmpty(mId))
            loadData();
    }

    /**
     * Runs on the main thread because loadData touches the adapter; an AddStockEvent with
     * isAddStock set refetches, so storeNum values are current after stock is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddStock(AddStockEvent event) {
        if (event.isAddStock) {
            loadData();
        }
    }

    /**
     * Clears the rows first so stale goods do not show while the request is pending; the answer
     * arrives in getAgentGoodsStockDetails.
     */
    private void loadData() {
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPresenter.getAgentGoodsStockDetails(Constants.TOKEN, Integer.parseInt(mId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_goods_stock_details;
    }

    @Override
    protected AgentGoodsStockDetailsPresenter createPresenter() {
        return new AgentGoodsStockDetailsPresenter(this);
    }

    /**
     * Scans every goods row; goodsName ends as the last short row. Example: A with storeNum 5 and
     * num 3, B with storeNum 2 and num 4, so only B is short and the popup names B. The popup
     * appears only when a result other than refuse has been chosen; otherwise validation proceeds.
     */
    @OnClick({R.id.tv_submit})
    void click(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            boolean isStockEmpty = false;
            String goodsName = "";
            for (GoodsModel model : mDataList) {
                if (model.storeNum < model.num) {
                    isStockEmpty = true;
                    goodsName = model.name;
                }
            }
            if (isStockEmpty && !TextUtils.isEmpty(mStockState) && !mStockState.equals(mStockStateRefuse)) {
                showStockEmptyWindow(goodsName);
            } else {
                // Restarts the upload count so a count left from an earlier attempt cannot satisfy
                // checkLoadPicState early.
                mUploadCount = 0;
                getTextForET();
            }
        }
    }

    /**
     * Reads the result from the footer text, not the picker field, so a label set by
     * getAgentGoodsStockDetails also counts. Refusing needs a reason and submits at once; allowing
     * needs a pay type and a picture and then asks for confirmation. Any other text, such as the
     * success label, matches neither branch and nothing happens.
     */
    private void getTextForET() {
        mStockState = mStockResultTv.getText().toString();
        if (TextUtils.isEmpty(mStockState)) {
            AvToast.makeText(this, "请选择进货结果");
            return;
        }
        if (mStockState.equals(mStockStateRefuse)) {
            mRefusalReasons = mRefusalReasonsEt.getText().toString();
            if (TextUtils.isEmpty(mRefusalReasons)) {
                AvToast.makeText(this, "请输入拒绝原因");
                return;
            }
            submitData();
        } else if (mStockState.equals(mStockStateAllow)) {
            if (-1 == mPayType) {
                AvToast.makeText(this, "请选择支付方式");
                return;
            }
            if (TextUtils.isEmpty(mPicPath)) {
                AvToast.makeText(this, "请选择上传支付凭证");
                return;
            }
            showStockWindow();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stock_result:
                if (mStockStatePv != null)
                    mStockStatePv.show();
                break;
            case R.id.tv_pay_type:
                if (mPayTypePv != null)
                    mPayTypePv.show();
                break;
            // Clears only the local path; mPaymentPic keeps any earlier upload, but the allow path
            // now stops until a new picture is picked.
            case R.id.iv_delete:
                mAddPicTv.setVisibility(View.VISIBLE);
                mImageIv.setVisibility(View.GONE);
                mPicPath = "";
                break;
            // The viewer gets a one-entry list and the mIsLocal flag under key "isloact"; mIsLocal
            // stays false when mPicPath holds the server path set for status "2".
            case R.id.iv_image:
                List<String> imgList = new ArrayList<>();
                imgList.add(mPicPath);
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putExtra("pics", (Serializable) imgList);
                intent.putExtra("position", 0);
                intent.putExtra("isloact", mIsLocal);
                startActivity(intent);
                break;
            case R.id.tv_add_pic:
                initPicturePop();
                break;
        }
    }

    /**
     * Full-screen focusable popup naming a short item; confirming opens AddStockActivity, and
     * onEventAddStock reloads the list when an AddStockEvent with isAddStock set arrives.
     */
    private void showStockEmptyWindow(String name) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_astock_empty, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setClippingEnabled(false);
        window.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, because PopupWindow only
        // dismisses on outside touches when it has a background on older Android versions.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setTouchable(true); // 设置popupwindow可点击
        // Returning false lets every touch reach the popup's own views.
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // The text goes through Html.fromHtml, so the goods name is read as HTML.
        String content = "您有商品“" + name + "”的库存不足，增加库存后才能申请发货！";
        TextView contentTv = contentView.findViewById(R.id.tv_content);
        contentTv.setText(Html.fromHtml(content));
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgentGoodsStockDetailsActivity.this, AddStockActivity.class);
                startActivity(intent);
                window.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Built once in initData. A selection toggles the footer: allowing shows the payment row and
     * hides the reason, refusing does the opposite. It may come before the details have loaded.
     */
    private void initStockStatePicker() {
        // The chosen label is taken from option2, the middle wheel, since the outer wheels only
        // hold empty strings.
        mStockStatePv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mStockState = mStockStateList.get(option2);
                mStockResultTv.setText(mStockState);
                if (mStockState.equals(mStockStateAllow)) {
                    if (mModel != null && mModel.buyResult != null && !TextUtils.isEmpty(mModel.buyResult.status)) {
                        "1".equals(mModel.buyResult.status);
                    }
                    mRefusalReasonsLl.setVisibility(View.GONE);
                    mPayTypeLl.setVisibility(View.VISIBLE);
                } else if (mStockState.equals(mStockStateRefuse)) {
                    if (mModel != null && mModel.buyResult != null && !TextUtils.isEmpty(mModel.buyResult.status)) {
                        "1".equals(mModel.buyResult.status);
                    }
                    mRefusalReasonsLl.setVisibility(View.VISIBLE);
                    mPayTypeLl.setVisibility(View.GONE);
                }
            }
        })
                .setTitleText("选择进货结果")
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setIsDialog(true)
                .setTextColorCenter(getResources().getColor(R.color.text_color_4a))
                .setTextColorOut(getResources().getColor(R.color.text_color_9b))
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(16)
                .build();
        // Three independent wheels: the middle one is the result list.
        mStockStatePv.setNPicker(mStockStateList1, mStockStateList, mStockStateList2);
        // Restyles the picker dialog before it is first shown.
        showDialog(mStockStatePv);
    }

    /**
     * Stores the middle-wheel index as mPayType and shows its label; the index is sent unchanged
     * in submitStock.
     */
    private void initPayTypePicker() {
        mPayTypePv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mPayType = option2;
                mPayTypeTv.setText(mTypeList.get(option2));
            }
        })
                .setTitleText("选择支付方式")
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setIsDialog(true)
                .setTextColorCenter(getResources().getColor(R.color.text_color_4a))
                .setTextColorOut(getResources().getColor(R.color.text_color_9b))
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(16)
                .build();
        mPayTypePv.setNPicker(mTypeList1, mTypeList, mTypeList2);
        showDialog(mPayTypePv);
    }

    /**
     * Applies only when the picker has a dialog, which setIsDialog(true) gives both pickers; it
     * makes the dialog full width, anchors it to the bottom and sets a slide animation.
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Confirmation for the allow path only. Example: supplyName "X" and buyNum 12 give the text
     * 确认为“X”增加12瓶库存吗？ with 12 in red. Confirming calls submitData before dismissing; cancelling
     * leaves every field as it was.
     */
    private void showStockWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_add_stock, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setClippingEnabled(false);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setTouchable(true); // 设置popupwindow可点击
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        String content = "确认为“";
        // A missing supplier name leaves the quotes empty instead of failing.
        if (mModel != null && mModel.supplyInfo != null && !TextUtils.isEmpty(mModel.supplyInfo.supplyName)) {
            content = content + mModel.supplyInfo.supplyName;
        }
        content = content + "”增加<font color=\"#FF6E5E\">" + mModel.buyInfo.buyNum + "</font>瓶库存吗？";

        TextView contentTv = contentView.findViewById(R.id.tv_content);
        contentTv.setText(Html.fromHtml(content));
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
                window.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Without a picture the request goes out at once, reusing any mPaymentPic already uploaded.
     * With one, the picture is compressed, scaled with a 250 * 1000 limit and uploaded as form
     * field "pic". The submit itself then waits for uploadPicture.
     */
    private void submitData() {
        // Only called after getTextForET or the confirm popup, so mStockState is always one of the
        // two labels here.
        if (mStockState.equals(mStockStateAllow)) {
            mResult = 0;
        } else if (mStockState.equals(mStockStateRefuse)) {
            mResult = 1;
        }
        if (TextUtils.isEmpty(mPicPath)) {
            // Refusing sends mPayType as well, which is -1 if no payment type was ever chosen.
            mPresenter.submitStock(Constants.TOKEN, Integer.parseInt(mId), mResult, mPayType, "", mRefusalReasons, mPaymentPic);
        } else {
            if (!TextUtils.isEmpty(mPicPath)) {
                // Even on the refuse path a picked picture is uploaded before the submit goes out.
                String targetPath = BitmapUtil.compressImage(mPicPath);
                File f = new File(targetPath);
                f = BitmapUtil.scal(f.getAbsolutePath(), 250 * 1000L);
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);  //表单类型

                MultipartBody.Part formData = MultipartBody.Part.createFormData("pic", f.getName(), fileBody);
                // Sends the value "4" as a form part next to the file, encoded as
                // multipart/form-data like the file part.
                RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "4");
                mPresenter.uploadPicture(Constants.TOKEN, type, formData);
            } else {
                mUploadCount++;
                checkLoadPicState();
            }
        }
    }

    /**
     * Fills the form by buyResult.status: "0" keeps it editable with a submit button, "1" shows a
     * read-only refusal with the stored voucher, "2" shows a read-only success. Status is applied
     * only when buyResult is present; buyInfo then sets the amounts, the pay type and the goods
     * rows.
     */
    @Override
    public void getAgentGoodsStockDetails(final AgentGoodsStockDetailsDataModel model) {
        if (model != null && model.data != null) {
            mModel = model.data;
            if (mModel.supplyInfo != null && !TextUtils.isEmpty(mModel.supplyInfo.supplyName))
                mTopview.setTitle(mModel.supplyInfo.supplyName + "进货详情");
            if (mModel.buyResult != null) {
                if (!TextUtils.isEmpty(mModel.buyResult.applyTime)) {
                    mTimeTv.setText(mModel.buyResult.applyTime + "申请");
                }
                if (!TextUtils.isEmpty(mModel.buyResult.handleTime)) {
                    mSubmitTimeTv.setText(mModel.buyResult.handleTime + "提交");
                }
                if (!TextUtils.isEmpty(mModel.buyResult.refuseReason)) {
                    mRefusalReasonsEt.setText(mModel.buyResult.refuseReason);
                }
                if (!TextUtils.isEmpty(mModel.buyResult.status)) {
                    if ("0".equals(mModel.buyResult.status)) {
                        mRefusalReasonsLl.setVisibility(View.GONE);
                        mStockResultTv.setEnabled(true);
                        mPayTypeTv.setEnabled(true);
                        mSubmitTv.setText("提交");
                        mSubmitLl.setVisibility(View.VISIBLE);
                    } else if ("1".equals(mModel.buyResult.status)) {
                        // Sets the footer label but not mStockState, so click sees no chosen
                        // result until the picker is used.
                        mStockResultTv.setText("拒绝进货");
                        mRefusalReasonsLl.setVisibility(View.VISIBLE);
                        mStockResultTv.setEnabled(true);
                        mPayTypeTv.setEnabled(true);
                        mSubmitTv.setText("重新提交");
                        mSubmitTv.setVisibility(View.GONE);
                        mPayTypeLl.setVisibility(View.GONE);
                        mSubmitLl.setVisibility(View.GONE);
                        mStockResultTv.setEnabled(false);
                        mRefusalReasonsEt.setEnabled(false);
                        if (!TextUtils.isEmpty(mModel.buyInfo.paymentPic)) {
                            Glide.with(mContext).load(StringUtil.montagePicPath(mModel.buyInfo.paymentPic))
                                    .error(R.mipmap.default_square).placeholder(R.mipmap.default_square).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    Drawable drawable = resource.getCurrent();
                                    mImageIv.setImageDrawable(drawable);
                                }
                            });
                            mAddPicTv.setVisibility(View.GONE);
                            mImageIv.setVisibility(View.VISIBLE);
                        } else {
                            mAddPicTv.setVisibility(View.VISIBLE);
                            mImageIv.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(mModel.buyResult.status)) {
                        mStockResultTv.setText("进货成功");
                        mRefusalReasonsLl.setVisibility(View.GONE);
                        mStockResultTv.setEnabled(false);
                        mPayTypeTv.setEnabled(false);
                        mSubmitLl.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(mModel.buyInfo.paymentPic)) {
                            // Stores the server path, so the image viewer opens it with mIsLocal
                            // still false.
                            mPicPath = mModel.buyInfo.paymentPic;
                            Glide.with(mContext).load(StringUtil.montagePicPath(mModel.buyInfo.paymentPic))
                                    .error(R.mipmap.default_square).placeholder(R.mipmap.default_square).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    Drawable drawable = resource.getCurrent();
                                    mImageIv.setImageDrawable(drawable);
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
                }

            }
            if (mModel.buyInfo != null) {
                if (!TextUtils.isEmpty(mModel.buyInfo.totalAmount)) {
                    // The same formatted amount appears twice; the pay line adds the currency
                    // symbol string in front.
                    mMoneyTv.setText(StringUtil.updateMoney(mModel.buyInfo.totalAmount));
                    mPayMoneyTv.setText(getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(mModel.buyInfo.totalAmount));
                }
                if (!TextUtils.isEmpty(mModel.buyInfo.paymentType)) {
                    // Parses the code as an int, so a non-numeric code throws. Example: "2" gives
                    // mPayType 2 and the label 银行卡转账, which is index 2 of mTypeList.
                    mPayType = Integer.parseInt(mModel.buyInfo.paymentType);
                    if ("0".equals(mModel.buyInfo.paymentType)) {
                        mPayTypeTv.setText("微信扫码支付");
                    } else if ("1".equals(mModel.buyInfo.paymentType)) {
                        mPayTypeTv.setText("支付宝扫码支付");
                    } else if ("2".equals(mModel.buyInfo.paymentType)) {
                        mPayTypeTv.setText("银行卡转账");
                    } else if ("3".equals(mModel.buyInfo.paymentType)) {
                        mPayTypeTv.setText("微信好友转账");
                    }
                }

                // Rows are replaced only when the list is non-empty; since loadData already
                // cleared them, an empty infoList leaves the list empty.
                if (mModel.buyInfo.infoList != null && mModel.buyInfo.infoList.size() > 0) {
                    mDataList.clear();
                    mDataList.addAll(mModel.buyInfo.infoList);
                    mAdapter.notifyDataSetChanged();
                }

            }

        }
    }

    /**
     * Any non-null model counts as success; it posts UpdateGoodsStockEvent with isUpdate set so
     * other screens can refresh, then closes this screen.
     */
    @Override
    public void submitStock(BaseModel model) {
        if (model != null) {
            AvToast.makeText(this, "成功");
            UpdateGoodsStockEvent event = new UpdateGoodsStockEvent();
            event.isUpdate = true;
            EventBus.getDefault().post(event);
            finish();
        }
    }

    /**
     * Counts the upload even when the model or its data is null, so the submit still goes out with
     * whatever mPaymentPic held before.
     */
    @Override
    public void uploadPicture(UploadPictureDataModel model) {
        mUploadCount++;
        if (model != null && model.data != null) {
            mPaymentPic = model.data;
        }
        checkLoadPicState();
    }

    /**
     * Submits once mUploadCount reaches the number of entries in mDataListPic, the one picture
     * picked last.
     */
    private void checkLoadPicState() {
        // Example: one picture picked gives mDataListPic size 1, so the first finished upload
        // makes the count 1 and the submit is sent.
        if (mUploadCount >= mDataListPic.size()) {
            mPresenter.submitStock(Constants.TOKEN, Integer.parseInt(mId), mResult, mPayType, "", mRefusalReasons, mPaymentPic);
        }
    }

    /**
     * Shows the reason; a failed upload or a refused submit sends nothing more until the user
     * submits again.
     */
    @Override
    public void showError(String error) {
        super.showError(error);
        AvToast.makeText(this, error);
    }

    /**
     * Distinct request codes route permission and activity results; 160 and 161 mark gallery and
     * camera results, 162 and 163 camera and storage permission requests.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 160;
    private static final int REQUEST_CODE_CAMERA_IMG = 161;
    private static final int REQUEST_CODE_CAMERA = 162;
    private static final int REQUEST_CODE_LOCAL = 163;
    private static final int REQUEST_CODE_CROP = 164;

    private View mAvatorView;
    private PopupWindow mAvatorPopupWindow;
    /**
     * File the camera writes into or the gallery picture resolved to; loadPic reads it.
     */
    private File mTempImageFile;
    private Uri mUritempFile;
    /**
     * True once a picture has been picked on this device; passed to the viewer.
     */
    private boolean mIsLocal;

    /**
     * Builds a fresh bottom popup on each call. Taking a photo does not dismiss it here:
     * chooseFromCamera does that once permissions allow; choosing from the gallery dismisses it
     * first and then checks the read permission.
     */
    public void initPicturePop() {
        mAvatorView = LayoutInflater.from(mContext).inflate(R.layout.pop_img_choose, null);
        mAvatorPopupWindow = new PopupWindow(mAvatorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAvatorPopupWindow.setOutsideTouchable(true);
        mAvatorPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mAvatorPopupWindow.setFocusable(true);
        mAvatorPopupWindow.showAtLocation(mAvatorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        CardView pop_take_photo = mAvatorView.findViewById(R.id.pop_take_photo);
        CardView pop_local_img = mAvatorView.findViewById(R.id.pop_local_img);
        CardView pop_cancel = mAvatorView.findViewById(R.id.pop_cancel);

        pop_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSDCard()) {
                    requestCameraRuntimePermissions();
                } else {
                    Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_SHORT).show();
                }
            }
        });
        pop_local_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAvatorPopupWindow.dismiss();
                // When the permission is missing it is requested and the pick continues in
                // onRequestPermissionsResult.
                if (permissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_LOCAL)) {
                    chooseFromLocal();
                }
            }
        });
        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAvatorPopupWindow.dismiss();
            }
        });
    }

    /**
     * Opens a gallery pick over external images; the answer comes back in onActivityResult with
     * REQUEST_CODE_SELECT_IMG.
     */
    private void chooseFromLocal() {
        mAvatorPopupWindow.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMG);
    }

    /**
     * Opens the camera only when both camera and write permissions are held; otherwise asks for
     * both at once, and onRequestPermissionsResult expects exactly two grants.
     */
    public void requestCameraRuntimePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            chooseFromCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Returns true only if the permission is already held; otherwise it starts a request and
     * returns false, so the caller waits for onRequestPermissionsResult with the given code.
     */
    private boolean permissionGranted(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            try {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    private void chooseFromCamera() {
        mAvatorPopupWindow.dismiss();
        mTempImageFile = new File(Environment.getExternalStorageDirectory().getPath(),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempImageFile));
        } else {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(mContext, "com.solsatro.cn.fileprovider", mTempImageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            Log.e("dasd", uriForFile.toString());
        }
        startActivityForResult(intent, REQUEST_CODE_CAMERA_IMG);
    }

    /**
     * 判断sdcard是否存在
     */
    public boolean hasSDCard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Storage permission for the gallery pick is handled separately from the camera pair.
            case REQUEST_CODE_LOCAL:
                onRequestReadExternalStorageResult(permissions, grantResults);
                break;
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
            // Codes this activity did not request are passed on to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Checks only the first result, since only one permission was requested with this code.
     */
    private void onRequestReadExternalStorageResult(String[] permissions, int[] grantResults) {
        if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseFromLocal();
        } else {
            AvToast.makeText(mContext, R.string.image_selector_authorization_failed);
        }
    }

    /**
     * The gallery case does not check resultCode: a cancelled pick gives null data, the exception
     * is caught and printed, and the voucher stays as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_SELECT_IMG:
                try {
                    mUritempFile = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Resolves the picked content Uri to a file path through the DATA column,
                    // because loadPic needs a File.
                    Cursor cursor = managedQuery(mUritempFile, filePathColumn, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String imgPath = cursor.getString(column_index);

                    mTempImageFile = new File(imgPath);
                    loadPic();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            // After a photo is taken, the camera has written into mTempImageFile, which
            // chooseFromCamera named; a cancelled capture leaves the voucher as it was.
            case REQUEST_CODE_CAMERA_IMG:
                if (resultCode == RESULT_OK) {
                    loadPic();
                }
                break;
        }
    }

    /**
     * Records the picture as the current voucher, marks it local for the viewer and keeps it in
     * mDataListPic. The add-picture prompt is hidden only once Glide has decoded the image.
     */
    private void loadPic() {
        // Overwrites any earlier local or server path, so the next submit uploads this picture.
        mPicPath = mTempImageFile.getAbsolutePath();
        mIsLocal = true;
        // Only the latest picture is uploaded, so the list holds just that one.
        mDataListPic.clear();
        mDataListPic.add(mPicPath);
        Glide.with(mContext).load(mTempImageFile).error(R.mipmap.head_mail).placeholder(R.mipmap.head_mail).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mAddPicTv.setVisibility(View.GONE);
                Drawable drawable = resource.getCurrent();
                mImageIv.setImageDrawable(drawable);
                mImageIv.setVisibility(View.VISIBLE);
            }
        });

    }
}
