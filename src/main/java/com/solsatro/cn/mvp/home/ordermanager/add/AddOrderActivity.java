/*
 * Lets the user build a new order: a header collects buyer, receiver and area details, the list
 * shows goods loaded by the presenter, and a footer shows the total and an optional picture. The
 * presenter reports back through getGoodsInfo and submitOrder, and the adapter calls addOrder
 * whenever quantities change so the total is recomputed. Submitting validates the header fields in
 * a fixed order, turns every goods row with a nonzero quantity into an AddOrderModel, and hands
 * these to the presenter along with the picked region names and codes. Picking a picture runs
 * through a popup, runtime permission requests and onActivityResult, and ends in loadPic.
 */
package com.solsatro.cn.mvp.home.ordermanager.add;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.event.EditPriceEvent;
import com.solsatro.cn.mvp.event.UpdateOrderEvent;
import com.solsatro.cn.mvp.goods.GoodsModel;
import com.solsatro.cn.mvp.home.ordermanager.details.OrderDetailsActivity;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.pub.ViewPagerActivity;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.PhoneUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增订单
 */
public class AddOrderActivity extends BaseActivity<AddOrderPresenter> implements AddOrderView, View.OnClickListener, AddOrderAdapter.AddOrderListener {

    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;

    /**
     * Header inputs, bound in initData from the inflated header view and read only when the form
     * is submitted in getTextForET.
     */
    private EditText mReceiverEt, mAddressEt, mReceiverPhoneEt, mRemarksEt;
    private TextView mPhoneEt, mNameEt;
    private TextView mAreaTv;

    private OptionsPickerView mProvincePv;
    /**
     * The province, city and area names and codes are set only by the area picker callback, so a
     * null mProvince means no region has been chosen yet.
     */
    private String mName, mPhone, mAddress, mRemarks, mProvince, mCity, mArea, mReceiverName, mReceiverPhone, mProvinceCode, mCityCode, mAreaCode;


    /**
     * The same list instance is handed to the adapter, so reloads clear and refill it in place
     * rather than assigning a new list.
     */
    private List<GoodsModel> mDataList = new ArrayList<>();
    /**
     * Rebuilt from mDataList on every submit attempt.
     */
    private List<AddOrderModel> mAddOrderList = new ArrayList<>();
    private AddOrderAdapter mAdapter;

    /**
     * Footer views stay null until the first successful goods load inflates the footer; addOrder,
     * loadPic and the picture clicks all rely on them.
     */
    private TextView mTotalMoneyTv;
    private TextView mPayTypeTv;
    private TextView mAddPicTv;
    private ImageView mDeleteIv, mImageIv;
    private TextView mPayTimeTv, mMoneyTv;

    private View mAvatorView;

    private PopupWindow mAvatorPopupWindow;
    /**
     * The select and camera image codes route results in onActivityResult, while
     * REQUEST_CODE_CAMERA and REQUEST_CODE_LOCAL route permission results in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 0xa0;
    private static final int REQUEST_CODE_CAMERA_IMG = 0xa1;
    private static final int REQUEST_CODE_CAMERA = 0xa2;
    private static final int REQUEST_CODE_LOCAL = 0xa3;
    private static final int REQUEST_CODE_CROP = 0xa4;

    /**
     * Holds either the file the camera writes to or the gallery file resolved from the picked uri;
     * loadPic reads its path.
     */
    private File mTempImageFile;
    private Uri mUritempFile;

    /**
     * Both totals are reset and recomputed from the whole goods list in addOrder.
     */
    private int mTotalNum;
    private double mTotalMoney;
    private TextView mSetTv;//去设置
    private RelativeLayout mNoDataRl;//无数据界面
    /**
     * Ensures the footer is inflated and added only once, even though goods are reloaded after
     * price edits.
     */
    private boolean mIsFirstLoad = true;

    /**
     * Null before any picture is chosen and empty after the user deletes it.
     */
    private String mPicPath;//图片地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order;
    }

    @Override
    public void initData() {

        mTopview.setFinishActivity(this);

        // The list has a header and a footer of its own, so these views scroll together with the
        // goods rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, Util.dp2px(getResources(), 1), getResources().getColor(R.color.white)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(this, mRecyclerView, false));
        mAdapter = new AddOrderAdapter(mContext, mDataList, this);
        mAdapter.hideBottomViewHolder(true);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated with the recycler as parent but not attached, so its layout params resolve;
        // addHeaderView attaches it afterwards.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_add_order_header, mRecyclerView, false);
        mNameEt = headerView.findViewById(R.id.et_name);
        mPhoneEt = headerView.findViewById(R.id.et_phone);
        mReceiverEt = headerView.findViewById(R.id.et_receiver);
        mAreaTv = headerView.findViewById(R.id.tv_area);
        mAddressEt = headerView.findViewById(R.id.et_address);
        mReceiverPhoneEt = headerView.findViewById(R.id.et_receiver_phone);
        mRemarksEt = headerView.findViewById(R.id.et_remarks);
        mNoDataRl = headerView.findViewById(R.id.rl_no_data);
        mSetTv = headerView.findViewById(R.id.tv_set);
        mAreaTv.setOnClickListener(this);
        mSetTv.setOnClickListener(this);

        mRecyclerView.addHeaderView(headerView);

        // Built here so the picker already exists when the area field is tapped.
        initCityPicker();

        // The result comes back asynchronously through getGoodsInfo, which fills the list and adds
        // the footer.
        mPresenter.getGoodsInfo(Constants.TOKEN);
    }

    /**
     * 编辑价格回调刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEditPrice(EditPriceEvent editPriceEvent) {
        // Only events flagged isEdit trigger a reload; because mIsFirstLoad is already false by
        // then, the reload reuses the existing footer.
        if (editPriceEvent.isEdit) {
            mPresenter.getGoodsInfo(Constants.TOKEN);
        }
    }

    @Override
    protected AddOrderPresenter createPresenter() {
        return new AddOrderPresenter(this);
    }

    @OnClick(R.id.tv_submit)
    void click(View v) {
        // Submitting needs at least one goods row with a non-empty discountPrice; with prices "",
        // "12" and "", flag ends true and validation proceeds.
        if (v.getId() == R.id.tv_submit) {
            //保存
            boolean flag = false;
            for (GoodsModel goodsModel : mDataList) {
                if (!TextUtils.isEmpty(goodsModel.discountPrice)) {
                    flag = true;
                }
            }
            if (flag) {
                getTextForET();
            } else {
                AvToast.makeText(this, "请先设置商品价格");
            }

        }
    }

    /**
     * 初始化城市数据
     */
    private void initCityPicker() {
        //选项选择器
        mProvincePv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mProvince = ContextApplication.mAreaData.get(options1).name;
                mProvinceCode = ContextApplication.mAreaData.get(options1).id;
                mCity = ContextApplication.mAreaData.get(options1).cityAreas.get(option2).name;
                mCityCode = ContextApplication.mAreaData.get(options1).cityAreas.get(option2).id;
                mArea = ContextApplication.mAreaData.get(options1).cityAreas.get(option2).cityAreas.get(options3).name;
                mAreaCode = ContextApplication.mAreaData.get(options1).cityAreas.get(option2).cityAreas.get(options3).id;

                // The chosen region is shown as the three names separated by spaces.
                mAreaTv.setText(mProvince + " " + mCity + " " + mArea);

            }
        })
                .setTitleText("地区选择")
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setIsDialog(true)
                .setTextColorCenter(getResources().getColor(R.color.text_color_4a))
                .setTextColorOut(getResources().getColor(R.color.text_color_9b))
                .setLineSpacingMultiplier(2)
                .setContentTextSize(16)
                .build();
        // Options are set only once area data has loaded; with empty data the picker is built but
        // has nothing to choose.
        if (ContextApplication.mAreaData.size() > 0) {
            mProvincePv.setPicker(ContextApplication.mProvinceList, ContextApplication.mCityList, ContextApplication.mAreaList);//三级选择器
        }

        // Restyles the picker dialog right after it is built, before it is first shown.
        showDialog(mProvincePv);
    }

    /**
     * Stretches the dialog content to full width at the bottom of the screen and gives the window
     * a slide animation; nothing changes when the picker has no dialog.
     */
    private void showDialog(BasePickerView pv) {
        Dialog dialog = pv.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pv.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); //修改动画
                dialogWindow.setGravity(Gravity.BOTTOM);    //改成Bottom,底部显示
            }
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a toast: buyer name,
     * buyer phone and its format, receiver name, region, address, then receiver phone and its
     * format; remarks may be empty.
     */
    private void getTextForET() {
        mName = mNameEt.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            AvToast.makeText(this, "请填写购买人姓名");
            return;
        }
        mPhone = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            AvToast.makeText(this, "请输入购买人手机号");
            return;
        }

        if (!PhoneUtil.isPhoneNo(mPhone)) {
            AvToast.makeText(this, "购买人手机号格式错误，请重新输入");
            return;
        }

        mReceiverName = mReceiverEt.getText().toString();
        if (TextUtils.isEmpty(mReceiverName)) {
            AvToast.makeText(this, "请填写收货人名称");
            return;
        }

        // mProvince is filled only by the picker, so this checks that a region was actually
        // selected.
        if (TextUtils.isEmpty(mProvince)) {
            AvToast.makeText(this, "请选择收货地区");
            return;
        }

        mAddress = mAddressEt.getText().toString();
        if (TextUtils.isEmpty(mAddress)) {
            AvToast.makeText(this, "请填写收货详细地址");
            return;
        }

        mReceiverPhone = mReceiverPhoneEt.getText().toString();
        if (TextUtils.isEmpty(mReceiverPhone)) {
            AvToast.makeText(this, "请输入收货人手机号");
            return;
        }

        if (!PhoneUtil.isPhoneNo(mReceiverPhone)) {
            AvToast.makeText(this, "收货人手机号格式错误，请重新输入");
            return;
        }

        mRemarks = mRemarksEt.getText().toString();

        // Cleared so that repeated submit taps do not send the same goods twice.
        mAddOrderList.clear();

        for (GoodsModel goodsModel : mDataList) {
            // Rows with a zero quantity are left out; goodsId is a string in GoodsModel and is
            // parsed to an int here.
            if (goodsModel.totalNum != 0) {
                AddOrderModel addModel = new AddOrderModel();
                addModel.goodsId = Integer.parseInt(goodsModel.goodsId);
                addModel.goodsName = goodsModel.goodsName;
                addModel.price = goodsModel.discountPrice;
                addModel.num = goodsModel.totalNum;

                mAddOrderList.add(addModel);
            }
        }

        // If every quantity is zero nothing is sent; otherwise the total last computed by addOrder
        // is formatted and passed for both amount parameters, together with two empty strings.
        if (mAddOrderList != null && mAddOrderList.size() > 0) {
            mPresenter.submitOrder(Constants.TOKEN, mName, mPhone, mReceiverName, mReceiverPhone, mProvinceCode, mProvince, mCityCode,
                    mCity, mAreaCode, mArea, mAddress, mRemarks, "", "", StringUtil.updateMoney(mTotalMoney + ""), StringUtil.updateMoney(mTotalMoney + ""), mAddOrderList);
        } else {
            AvToast.makeText(this, "商品信息购买数量不能为空");
        }

    }

    @Override
    public void onClick(View view) {
        // One Intent serves every branch that starts an activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_area:
                if (mProvincePv != null)
                    mProvincePv.show();
                break;
            case R.id.tv_set:
                // Shown from the no-data panel, this opens MainActivity with position 1 in the
                // extras.
                intent.setClass(mContext, MainActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.tv_add_pic:
                initPicturePop();//选择上传图片
                break;

            case R.id.iv_image:
                // The viewer gets a one-element list holding the current picture path, starts at
                // index 0 and gets the isloact flag set to true.
                List<String> urls = new ArrayList<>();
                urls.add(mPicPath);
                intent.setClass(mContext, ViewPagerActivity.class);
                intent.putExtra("pics", (Serializable) urls);
                intent.putExtra("position", 0);
                intent.putExtra("isloact", true);
                startActivity(intent);
                break;
            case R.id.iv_delete:
                // Restores the add-picture button, hides the image and clears the path; the delete
                // icon's own visibility is not changed here.
                mAddPicTv.setVisibility(View.VISIBLE);
                mImageIv.setVisibility(View.GONE);
                mPicPath = "";
                break;
            default:
                break;
        }

    }

    @Override
    public void getGoodsInfo(GoodsInfoDataModel goodsInfoDataModel) {
        // A response without data leaves the current list untouched and only shows the no-data
        // panel.
        if (goodsInfoDataModel != null && goodsInfoDataModel.data != null) {
            mDataList.clear();
            mDataList.addAll(goodsInfoDataModel.data);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.removeAllViews();
            if (mIsFirstLoad) {
                View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_add_order_footer, mRecyclerView, false);
                mTotalMoneyTv = footerView.findViewById(R.id.tv_total_money);
                mPayTypeTv = footerView.findViewById(R.id.tv_pay_type);
                mAddPicTv = footerView.findViewById(R.id.tv_add_pic);
                mDeleteIv = footerView.findViewById(R.id.iv_delete);
                mImageIv = footerView.findViewById(R.id.iv_image);
                mPayTimeTv = footerView.findViewById(R.id.tv_pay_time);
                mMoneyTv = footerView.findViewById(R.id.tv_money);

                mDeleteIv.setOnClickListener(this);
                mImageIv.setOnClickListener(this);

                mAddPicTv.setOnClickListener(this);

                mRecyclerView.addFooterView(footerView);

                // Flips to false so later reloads skip creating a second footer.
                mIsFirstLoad = !mIsFirstLoad;

            }
            mNoDataRl.setVisibility(View.GONE);
        } else {
            // The "set" link is underlined so it reads as a link to where prices are set.
            mNoDataRl.setVisibility(View.VISIBLE);
            mSetTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        }
    }

    @Override
    public void submitOrder(AddOrderDataModel addOrderDataModel) {
        // On success an UpdateOrderEvent is posted so subscribers refresh, the new order's details
        // open using the order number in data, and this screen finishes so back does not return to
        // the filled form.
        if (addOrderDataModel != null) {
            UpdateOrderEvent updateOrderEvent = new UpdateOrderEvent();
            updateOrderEvent.isUpdate = true;
            EventBus.getDefault().post(updateOrderEvent);
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("orderNo", addOrderDataModel.data);
            intent.putExtra("isShow", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void addOrder() {

        // Called through the adapter listener; every row's quantity counts toward mTotalNum, but a
        // row with an empty discountPrice adds nothing to mTotalMoney.
        mTotalNum = 0;
        mTotalMoney = 0;
        for (GoodsModel goodsModel : mDataList) {
            mTotalNum += goodsModel.totalNum;
            if (!TextUtils.isEmpty(goodsModel.discountPrice)) {
                mTotalMoney += Util.multiply(Double.parseDouble(goodsModel.discountPrice), goodsModel.totalNum);
            }

        }

        // Shows the money symbol from resources followed by the total formatted by
        // StringUtil.updateMoney.
        mTotalMoneyTv.setText(getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(mTotalMoney + ""));
    }

    public void initPicturePop() {
        // A new popup is inflated each time; clipping is disabled so the full-screen popup may
        // extend past the screen bounds, and the background drawable lets touches outside dismiss
        // it.
        mAvatorView = LayoutInflater.from(mContext).inflate(R.layout.pop_img_choose, null);
        mAvatorPopupWindow = new PopupWindow(mAvatorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAvatorPopupWindow.setClippingEnabled(false);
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

                // The camera writes its photo to external storage, so a mounted card is required
                // before asking for permissions.
                if (hasSDCard()) {
                    //权限请求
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
                // If permission is missing a request is sent and this returns false; the flow
                // resumes in onRequestReadExternalStorageResult.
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
     * 从本地获取照片
     */
    private void chooseFromLocal() {
        mAvatorPopupWindow.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMG);
    }

    /**
     * The camera needs both camera and write permission; both are requested together under
     * REQUEST_CODE_CAMERA, and the result handler opens the camera only if both are granted.
     */
    public void requestCameraRuntimePermissions() {
        // If a permission is not granted, request permission from the user.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

            // permission has been granted, continue, start camera.
            chooseFromCamera();
        } else {
            // request permission for camera.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA);
        }
    }


    /**
     * Returns true only when the permission is already held; otherwise it starts an asynchronous
     * request and returns false, so the caller must continue from the permission callback.
     */
    private boolean permissionGranted(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            try {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 从相机获取照片
     */
    private void chooseFromCamera() {
        // The output file is named after the current time in milliseconds, in the root of external
        // storage.
        mAvatorPopupWindow.dismiss();
        mTempImageFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mContext, "com.solsatro.cn.fileprovider", mTempImageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            Log.e("dasd", uri.toString());
        } else {
            // Older versions accept a plain file uri for the output.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempImageFile));
        }
        startActivityForResult(intent, REQUEST_CODE_CAMERA_IMG);
    }

    public boolean hasSDCard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Checks that exactly two results came back and both are granted; anything else shows
            // the authorization-failed message.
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
            // Result of the single read-storage request made by permissionGranted.
            case REQUEST_CODE_LOCAL:
                onRequestReadExternalStorageResult(permissions, grantResults);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void onRequestReadExternalStorageResult(String[] permissions, int[] grantResults) {
        // Only the first result is checked, since this request asks for one permission.
        if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseFromLocal();
        } else {
            AvToast.makeText(mContext, R.string.image_selector_authorization_failed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String path;
        switch (requestCode) {
            // The picked content uri is resolved to a file path through the DATA column; any
            // failure, such as a cancelled pick returning null data, is caught and printed and the
            // current picture is kept.
            case REQUEST_CODE_SELECT_IMG:
                try {
                    mUritempFile = data.getData();

                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = managedQuery(mUritempFile, proj, null, null, null);
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();

                    path = actualimagecursor.getString(actual_image_column_index);
                    mTempImageFile = new File(path);
                    loadPic();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // With EXTRA_OUTPUT set, the photo is already in mTempImageFile, so nothing is read
            // from data.
            case REQUEST_CODE_CAMERA_IMG:
                // a cancelled capture leaves the picture as it was
                if (resultCode == RESULT_OK) {
                    loadPic();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载图片
     */
    private void loadPic() {

        // The path is recorded right away, while the image view changes only in onResourceReady,
        // after the image has loaded successfully.
        mPicPath = mTempImageFile.getAbsolutePath();
        Glide.with(mContext)
                .load(mTempImageFile)
                .error(R.mipmap.head_mail)
                .placeholder(R.mipmap.head_mail)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Swaps the add-picture button for the loaded image.
                        mAddPicTv.setVisibility(View.GONE);
                        Drawable drawable = resource.getCurrent();
                        mImageIv.setImageDrawable(drawable);
                        mImageIv.setVisibility(View.VISIBLE);

                    }


                });
    }
}
