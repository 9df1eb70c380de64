/*
 * Lets the user edit a supplier profile: name, area, address, contact, wechat number, bank card
 * and two optional payment-code pictures. The profile comes from the launching intent, or from the
 * presenter when the intent has none, and setData copies it into the form. Two pickers fill the
 * area and bank fields, and a popup gets each picture from the camera or gallery. mType records
 * which picture slot is being filled. Submit validates the fields, uploads any newly picked
 * pictures, counts finished slots in mUploadCount, then saves; a successful save returns RESULT_OK
 * and closes the screen.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo.edit;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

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
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.personalcenter.personalinfo.PersonInfoDataModel;
import com.solsatro.cn.mvp.personalcenter.personalinfo.PersonalInfoModel;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.BitmapUtil;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.TopViewLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditInfoActivity extends BaseActivity<EditInfoPresenter> implements EditInfoView {

    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.et_contacts)
    EditText mContactsEt;
    @BindView(R.id.et_address)
    EditText mAddressEt;
    @BindView(R.id.et_bank_num)
    EditText mBankNumEt;
    @BindView(R.id.et_account_name)
    EditText mAccountNameEt;
    @BindView(R.id.et_wechat_num)
    EditText mWeChatNumEt;
    @BindView(R.id.et_land_line)
    EditText mLandLineEt;
    @BindView(R.id.iv_wechat)
    ImageView mWeChatIv;
    @BindView(R.id.iv_alipay)
    ImageView mAliPayIv;
    @BindView(R.id.tv_add_wechat_pic)
    TextView mAddWeChatPicTv;
    @BindView(R.id.tv_add_alipay_pic)
    TextView mAddAliPayPicTv;
    @BindView(R.id.iv_delete_wechat)
    ImageView mDeleteWeChatIv;
    @BindView(R.id.iv_delete_alipay)
    ImageView mDeleteAliPayIv;
    @BindView(R.id.tv_area)
    TextView mAreaTv;
    @BindView(R.id.tv_bank)
    TextView mBankTv;
    @BindView(R.id.et_bank_name)
    EditText mBankNameEt;
    @BindView(R.id.ll_bank_name)
    LinearLayout mBankNameLl;
    /**
     * Names and codes of the chosen province, city and area. setData fills them from the loaded
     * model and the area picker overwrites them. Submit checks only mProvince to decide that an
     * area was chosen.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    private String mProvinceCode;
    private String mCityCode;
    private String mAreaCode;
    /**
     * Picture-source popup. initPicturePop creates a new one on each click, and the camera and
     * gallery paths dismiss it before leaving the screen.
     */
    private PopupWindow mAvatorPopupWindow;
    /**
     * Image file shared by both picture sources: the camera writes its photo here, and the gallery
     * branch points it at the picked file's path. loadPic then reads it.
     */
    private File mTempImageFile;
    private Uri mUritempFile;
    private View mAvatorView;
    /**
     * Request codes 160 and 161 go to startActivityForResult and come back in onActivityResult.
     * Codes 162 and 163 are permission request codes handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 160;
    private static final int REQUEST_CODE_CAMERA_IMG = 161;
    private static final int REQUEST_CODE_CAMERA = 162;
    private static final int REQUEST_CODE_LOCAL = 163;
    private static final int REQUEST_CODE_CROP = 164;
    private PersonalInfoModel mModel;
    private String mBank;
    /**
     * Bank names shown in the bank picker's middle column. The last entry is the one that opens
     * the free-text bank name row.
     */
    private List<String> mBankList = new ArrayList<>();
    /**
     * mBankList1 and mBankList2 each get one empty entry in initData. This keeps the bank picker's
     * outer columns blank, so only the middle column matters.
     */
    private List<String> mBankList1 = new ArrayList<>();
    private List<String> mBankList2 = new ArrayList<>();
    private OptionsPickerView mProvincePv;
    private OptionsPickerView mBankPv;
    private List<String> mDataListPic = new ArrayList<>();
    private String mWeChatNo;
    /**
     * Picture slot being filled: "0" for the mWechat* slot, "1" for the mAlipay* slot. It is set
     * by the add clicks and read by loadPic.
     */
    private String mType;
    /**
     * Local path of a newly picked picture that still has to be uploaded. It is empty or null when
     * the slot keeps its server picture or has been cleared.
     */
    private String mWechatPicPath;
    private String mAlipayPicPath;
    /**
     * Server-side picture code sent with the save. It comes from the loaded model or from an
     * upload callback, and a delete click sets it to "".
     */
    private String mWechatCode;
    private String mAlipayCode;
    /**
     * Number of picture slots finished during the current submit. It is reset on each submit
     * click, and checkLoadPicState saves when it reaches 2.
     */
    private int mUploadCount;
    /**
     * Field values captured by getTextForET. They are kept in fields so that checkLoadPicState can
     * send the save after the asynchronous uploads.
     */
    private String mContacts;
    private String mName;
    private String mLandLine;
    private String mAddress;
    private String mBankNum;
    private String mAccountName;

    @Override
    protected EditInfoPresenter createPresenter() {
        return new EditInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initData() {
        // A model passed in the intent under "model" fills the form at once. Without one, the
        // presenter fetches the profile, and its getPersonalInfo callback calls setData later.
        mTopview.setFinishActivity(this);
        mModel = getIntent().getParcelableExtra("model");
        if (mModel != null) {
            setData();
        } else {
            mPresenter.getPersonalInfo(Constants.TOKEN);
        }
        /*************bank***************/
        mBankList.add("建设银行");
        mBankList.add("工商银行");
        mBankList.add("农业银行");
        mBankList.add("交通银行");
        mBankList.add("中国银行");
        mBankList.add("邮政银行");
        mBankList.add("光大银行");
        mBankList.add("招商银行");
        mBankList.add("中信银行");
        mBankList.add("民生银行");
        mBankList.add("兴业银行");
        mBankList.add("广发银行");
        mBankList.add("浦发银行");
        mBankList.add("平安银行");
        mBankList.add("其它银行");
        /*************bank*end************/

        mBankList1.add("");
        mBankList2.add("");
        // The bank list is filled before initBankPicker, because that method hands the lists to
        // setNPicker.
        initBankPicker();
        initCityPicker();
    }

    /**
     * Copies the non-empty model fields into the views. Empty model fields leave the views
     * unchanged.
     */
    private void setData() {
        if (!TextUtils.isEmpty(mModel.supplyName)) {
            mNameEt.setText(mModel.supplyName);
        }
        // The area label joins only the parts present, each after the first with a leading space.
        // Province "P", city "C", region "R" give "P C R". A missing province with city "C" gives
        // " C", which is still non-empty and is shown.
        String result = "";
        if (!TextUtils.isEmpty(mModel.province)) {
            mProvince = mModel.province;
            mProvinceCode = mModel.provinceCode;
            result += mModel.province;
        }
        if (!TextUtils.isEmpty(mModel.city)) {
            mCity = mModel.city;
            mCityCode = mModel.cityCode;
            result += " " + mModel.city;
        }
        if (!TextUtils.isEmpty(mModel.region)) {
            mArea = mModel.region;
            mAreaCode = mModel.regionCode;
            result += " " + mModel.region;
        }
        if (!TextUtils.isEmpty(result)) {
            mAreaTv.setText(result);
        }
        if (!TextUtils.isEmpty(mModel.address)) {
            mAddressEt.setText(mModel.address);
        }
        if (!TextUtils.isEmpty(mModel.contactMen)) {
            mContactsEt.setText(mModel.contactMen);
        }
        if (!TextUtils.isEmpty(mModel.weChatNo)) {
            mWeChatNumEt.setText(mModel.weChatNo);
        }
        // When the model has no telephone, the mobile number of the logged-in user is put in the
        // land-line field, if the user info is loaded.
        if (!TextUtils.isEmpty(mModel.telephone)) {
            mLandLineEt.setText(mModel.telephone);
        } else {
            if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null && !TextUtils.isEmpty(ContextApplication.mUserInfoModel.info.mobile)) {
                mLandLineEt.setText(ContextApplication.mUserInfoModel.info.mobile);
            }
        }
        // The picture is shown from the server path built by StringUtil.montagePicPath. The
        // head_mail image is shown while it loads or if it fails. Its code is kept, so a submit
        // that leaves the picture alone saves it again.
        if (!TextUtils.isEmpty(mModel.wechatCode)) {
            mWechatCode = mModel.wechatCode;
            mAddWeChatPicTv.setVisibility(View.GONE);
            mWeChatIv.setVisibility(View.VISIBLE);
            mDeleteWeChatIv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mModel.wechatCode)) {
                Glide.with(mContext).load(StringUtil.montagePicPath(mModel.wechatCode)).error(R.mipmap.head_mail).placeholder(R.mipmap.head_mail).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        Drawable drawable = resource.getCurrent();
                        mWeChatIv.setImageDrawable(drawable);
                    }
                });
            }
        }
        if (!TextUtils.isEmpty(mModel.alipayCode)) {
            mAlipayCode = mModel.alipayCode;
            mAddAliPayPicTv.setVisibility(View.GONE);
            mAliPayIv.setVisibility(View.VISIBLE);
            mDeleteAliPayIv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mModel.alipayCode)) {
                Glide.with(mContext).load(StringUtil.montagePicPath(mModel.alipayCode)).error(R.mipmap.head_mail).placeholder(R.mipmap.head_mail).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        Drawable drawable = resource.getCurrent();
                        mAliPayIv.setImageDrawable(drawable);
                    }
                });
            }
        }

        // The bank goes into the picker's label, not the free-text row. Submit reads the label, so
        // a loaded bank name counts as chosen.
        if (!TextUtils.isEmpty(mModel.cardNo)) {
            mBankNumEt.setText(mModel.cardNo);
        }
        if (!TextUtils.isEmpty(mModel.bankName)) {
            mBankTv.setText(mModel.bankName);
        }
        if (!TextUtils.isEmpty(mModel.cardName)) {
            mAccountNameEt.setText(mModel.cardName);
        }
    }

    @OnClick({R.id.tv_add_wechat_pic, R.id.tv_add_alipay_pic, R.id.iv_delete_wechat,
            R.id.iv_delete_alipay, R.id.tv_submit, R.id.ll_bank, R.id.tv_area})
    void click(View v) {
        // The two add clicks differ only in mType, which tells loadPic which slot the chosen image
        // fills.
        switch (v.getId()) {
            case R.id.tv_add_alipay_pic:
                mType = "1";
                initPicturePop();
                break;
            case R.id.tv_add_wechat_pic:
                mType = "0";
                initPicturePop();
                break;
            case R.id.iv_delete_wechat:
                // Deleting clears both the pending local path and the server code, so the next
                // save sends "" for this picture.
                mAddWeChatPicTv.setVisibility(View.VISIBLE);
                mWeChatIv.setVisibility(View.GONE);
                mDeleteWeChatIv.setVisibility(View.GONE);
                mWechatPicPath = "";
                mWechatCode = "";
                break;
            case R.id.iv_delete_alipay:
                mAddAliPayPicTv.setVisibility(View.VISIBLE);
                mAliPayIv.setVisibility(View.GONE);
                mDeleteAliPayIv.setVisibility(View.GONE);
                mAlipayPicPath = "";
                mAlipayCode = "";
                break;
            case R.id.tv_submit:
                // The count starts from zero on every submit, so slots finished on an earlier
                // attempt are not counted again.
                mUploadCount = 0;
                getTextForET();
                break;
            case R.id.ll_bank:
                if (mBankPv != null) {
                    mBankPv.show();
                }
                break;
            case R.id.tv_area:
                if (mProvincePv != null) {
                    mProvincePv.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the three-level area picker. Its columns come from ContextApplication.mProvinceList,
     * mCityList and mAreaList, and the chosen indices are resolved against the nested mAreaData
     * tree.
     */
    private void initCityPicker() {
        mProvincePv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mProvince = ContextApplication.mAreaData.get(options1).name;
                mProvinceCode = ContextApplication.mAreaData.get(options1).id;

                mCity = ContextApplication.mAreaData.get(options1).cityAreas.get(option2).name;
                mCityCode = ContextApplication.mAreaData.get(options1).cityAreas.get(option2).id;

                mArea = ContextApplication.mAreaData.get(options1).cityAreas.get(option2).cityAreas.
                        get(options3).name;
                mAreaCode = ContextApplication.mAreaData.get(options1).cityAreas.get(option2).cityAreas.
                        get(options3).id;
                mAreaTv.setText(mProvince + " " + mCity + " " + mArea);
            }
        })
                .setTitleText("地区选择")
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setIsDialog(true)
                .setTextColorCenter(getResources().getColor(R.color.text_color_4a))
                .setTextColorOut(getResources().getColor(R.color.text_color_9b))
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(16)
                .build();
        // With no area data loaded, the picker gets no columns, although a tap on tv_area still
        // shows it.
        if (ContextApplication.mAreaData.size() > 0) {
            mProvincePv.setPicker(ContextApplication.mProvinceList, ContextApplication.mCityList, ContextApplication.mAreaList);
        }
        showDialog(mProvincePv);
    }

    /**
     * Builds the single-choice bank picker from three columns whose outer ones hold one blank
     * entry.
     */
    private void initBankPicker() {
        mBankPv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mBank = mBankList.get(option2);
                mBankTv.setText(mBank);
                // Choosing the last entry shows the row for typing a bank name. Any other bank
                // hides it again.
                if ("其它银行".equals(mBank)) {
                    mBankNameLl.setVisibility(View.VISIBLE);
                } else {
                    mBankNameLl.setVisibility(View.GONE);
                }
            }
        })
                .setTitleText("选择开户银行")
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setIsDialog(true)
                .setTextColorCenter(getResources().getColor(R.color.text_color_4a))
                .setTextColorOut(getResources().getColor(R.color.text_color_9b))
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(16)
                .build();
        mBankPv.setNPicker(mBankList1, mBankList, mBankList2);
        showDialog(mBankPv);
    }

    /**
     * Turns a picker built with setIsDialog(true) into a full-width sheet at the bottom of the
     * screen. The content container gets MATCH_PARENT width with zero side margins, and the dialog
     * window gets bottom gravity and the slide animation. When getDialog returns null, nothing
     * changes.
     */
    private void showDialog(BasePickerView pv) {
        Dialog dialog = pv.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pv.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Validates the form in a fixed order: name, area, address, contact, wechat number, card
     * number, bank, typed bank name, account name. It stops with a toast at the first missing
     * value. The land line is optional and is read without a check.
     */
    private void getTextForET() {
        mName = mNameEt.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            AvToast.makeText(this, "请填写供货商名称");
            return;
        }
        if (TextUtils.isEmpty(mProvince)) {
            AvToast.makeText(this, "请选择地区");
            return;
        }
        mAddress = mAddressEt.getText().toString();
        if (TextUtils.isEmpty(mAddress)) {
            AvToast.makeText(this, "请填写详细地址");
            return;
        }
        mContacts = mContactsEt.getText().toString();
        if (TextUtils.isEmpty(mContacts)) {
            AvToast.makeText(this, "请填写联系人");
            return;
        }
        mWeChatNo = mWeChatNumEt.getText().toString();
        if (TextUtils.isEmpty(mWeChatNo)) {
            AvToast.makeText(this, "请填写微信号");
            return;
        }
        mBankNum = mBankNumEt.getText().toString();
        if (TextUtils.isEmpty(mBankNum)) {
            AvToast.makeText(this, "请填写银行卡号");
            return;
        }
        // The bank is read back from the label, so either the picker or setData has to have filled
        // it.
        mBank = mBankTv.getText().toString();
        if (TextUtils.isEmpty(mBank)) {
            AvToast.makeText(this, "请选择开户银行");
            return;
        }

        // For the last bank entry, the typed name replaces the list label as the bank sent to the
        // server.
        if ("其它银行".equals(mBank)) {
            mBank = mBankNameEt.getText().toString();
            if (TextUtils.isEmpty(mBankNameEt.getText().toString())) {
                AvToast.makeText(this, "请填写银行名称");
                return;
            }
        }

        mAccountName = mAccountNameEt.getText().toString();
        if (TextUtils.isEmpty(mAccountName)) {
            AvToast.makeText(this, "请填写开户名称");
            return;
        }

        mLandLine = mLandLineEt.getText().toString();
        Util.hideInputMethod(mNameEt, this);
        // With no newly picked picture, the save is sent straight away. It uses the current codes:
        // those from the model, "" after a delete, or null when never set.
        if (TextUtils.isEmpty(mWechatPicPath) && TextUtils.isEmpty(mAlipayPicPath)) {
            mPresenter.savePersonalInfo(Constants.TOKEN, mName, mLandLine, mProvince, mProvinceCode, mCity, mCityCode, mArea, mAreaCode, mAddress, mWeChatNo, mBankNum, mAccountName, mBank, mWechatCode, mAlipayCode, mContacts);
        } else {
            // Each picture slot adds exactly one to mUploadCount: at once when it has no new
            // picture, or later from its upload callback or showError. The save fires from
            // checkLoadPicState when the count reaches 2, so after both slots are done.
            if (!TextUtils.isEmpty(mWechatPicPath)) {
                // The picked image is compressed and then scaled with a limit of 250000 before
                // upload. It is sent as multipart part "pic", together with a "4" type part.
                String compressImage = BitmapUtil.compressImage(mWechatPicPath);
                File file = new File(compressImage);
                file = BitmapUtil.scal(file.getAbsolutePath(), 250000L);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part img = MultipartBody.Part.createFormData("pic", file.getName(), requestFile);
                RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "4");
                mPresenter.uploadWeChatPicture(Constants.TOKEN, type, img);
            } else {
                mUploadCount++;
                checkLoadPicState();
            }

            if (!TextUtils.isEmpty(mAlipayPicPath)) {
                String compressImage = BitmapUtil.compressImage(mAlipayPicPath);
                File file = new File(compressImage);
                file = BitmapUtil.scal(file.getAbsolutePath(), 250000L);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part img = MultipartBody.Part.createFormData("pic", file.getName(), requestFile);
                RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "4");
                mPresenter.uploadAliPayPicture(Constants.TOKEN, type, img);
            } else {
                mUploadCount++;
                checkLoadPicState();
            }
        }
    }

    @Override
    public void getPersonalInfo(PersonInfoDataModel model) {
        if (null != model && null != model.data) {
            mModel = model.data;
            setData();
        }
    }

    @Override
    public void savePersonalInfo(BaseModel model) {
        if (null != model) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void uploadWeChatPicture(UploadPictureDataModel model) {
        mUploadCount++;
        if (null != model && null != model.data) {
            mWechatCode = model.data;
        }
        checkLoadPicState();
    }

    private void checkLoadPicState() {
        // Both slots done: save once. A later error (a refused save) counts past 2 and sends
        // nothing again.
        if (mUploadCount == 2) {
            mPresenter.savePersonalInfo(Constants.TOKEN, mName, mLandLine, mProvince, mProvinceCode, mCity, mCityCode, mArea, mAreaCode, mAddress, mWeChatNo, mBankNum, mAccountName, mBank, mWechatCode, mAlipayCode, mContacts);
        }
    }

    @Override
    public void uploadAliPayPicture(UploadPictureDataModel model) {
        mUploadCount++;
        if (null != model && null != model.data) {
            mAlipayCode = model.data;
        }
        checkLoadPicState();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        mUploadCount++;
        AvToast.makeText(this, msg);
        checkLoadPicState();
    }

    /**
     * Shows the picture-source popup full screen from the bottom. The empty background drawable
     * together with outside-touchable lets a tap outside close it.
     */
    public void initPicturePop() {

        mAvatorView = LayoutInflater.from(mContext).inflate(R.layout.pop_img_choose, null);

        mAvatorPopupWindow = new PopupWindow(mAvatorView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mAvatorPopupWindow.setOutsideTouchable(true);
        mAvatorPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mAvatorPopupWindow.setFocusable(true);
        mAvatorPopupWindow.showAtLocation(mAvatorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        CardView takePhoto = mAvatorView.findViewById(R.id.pop_take_photo);
        CardView selectLocal = mAvatorView.findViewById(R.id.pop_local_img);
        CardView cancel = mAvatorView.findViewById(R.id.pop_cancel);

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking a photo needs mounted external storage, because the photo file is created
                // there. The popup stays open until chooseFromCamera dismisses it.
                if (hasSDCard()) {
                    requestCameraRuntimePermissions();
                } else {
                    Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_SHORT).show();
                }
            }
        });
        selectLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAvatorPopupWindow.dismiss();
                // Without read permission this only asks for it. The grant comes back through
                // REQUEST_CODE_LOCAL, which calls chooseFromLocal.
                if (permissionGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_LOCAL)) {
                    chooseFromLocal();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAvatorPopupWindow.dismiss();
            }
        });
    }

    // 从本地相册上传
    private void chooseFromLocal() {
        // The gallery result arrives in onActivityResult under REQUEST_CODE_SELECT_IMG.
        mAvatorPopupWindow.dismiss();
        Intent upLoadIntent = new Intent(Intent.ACTION_PICK, null);
        upLoadIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(upLoadIntent, REQUEST_CODE_SELECT_IMG); // 打开系统相册
    }

    /**
     * Opens the camera only when both camera and write permissions are held. Otherwise it asks for
     * both, and onRequestPermissionsResult opens the camera if both are granted.
     */
    public void requestCameraRuntimePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // 拥有打开摄像头权限
            chooseFromCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Returns true only when the permission is already held. When it is not, it starts a request
     * and returns false, and the outcome arrives in onRequestPermissionsResult under requestCode.
     */
    private boolean permissionGranted(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            try {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * The photo is written to a new file in the external storage root, named after the current
     * time in milliseconds.
     */
    private void chooseFromCamera() {
        mAvatorPopupWindow.dismiss();
        mTempImageFile = new File(Environment.getExternalStorageDirectory().getPath(),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动拍照
        if (Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//7.0以上要加入这句
            Uri uri = FileProvider.getUriForFile(mContext, "com.solsatro.cn.fileprovider", mTempImageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            Log.e("dasd", uri.toString());
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempImageFile));
        }

        startActivityForResult(intent, REQUEST_CODE_CAMERA_IMG);
    }

    /**
     * Returns true only for the MEDIA_MOUNTED state; read-only or absent storage returns false.
     */
    public boolean hasSDCard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:// 相机权限回调
                // The camera path needs both results granted, in the order they were requested:
                // write storage first, then camera.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    chooseFromCamera();
                } else {
                    AvToast.makeText(mContext, R.string.image_selector_authorization_failed);
                }
                break;
            case REQUEST_CODE_LOCAL:// 读取权限回调
                onRequestReadExternalStorageResult(permissions, grantResults);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }
    }

    private void onRequestReadExternalStorageResult(String[] permissions,
                                                    int[] result) {
        // Only the first result is checked, because permissionGranted asks for a single
        // permission.
        if (permissions.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission Granted
            chooseFromLocal();
        } else {
            // Permission Denied
            AvToast.makeText(mContext, R.string.image_selector_authorization_failed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The gallery returns a content Uri. Its DATA column is queried to get a file path, so
            // that loadPic can read the image as a File. If the pick was cancelled, data is null
            // and the exception is caught, which leaves the slot unchanged.
            case REQUEST_CODE_SELECT_IMG:
                try {
                    mUritempFile = data.getData();
                    Uri uri = mUritempFile;
                    String[] proj = {MediaStore.Images.Media.DATA};

                    // android多媒体数据库的封装接口
                    Cursor cursor = managedQuery(uri, proj, null,
                            null, null);
                    // 获得用户选择的图片的索引值
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    // 最后根据索引值获取图片路径
                    String temPath = cursor.getString(column_index);
                    mTempImageFile = new File(temPath);
                    loadPic();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The photo was written to mTempImageFile by the camera app, so no data intent is
            // needed. A cancelled camera wrote nothing.
            case REQUEST_CODE_CAMERA_IMG:
                if (resultCode == RESULT_OK) {
                    loadPic();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts mTempImageFile into the slot chosen by mType and stores its path for upload on the next
     * submit. The add text is hidden and the image and delete icon are shown only once Glide
     * delivers the drawable. When mType is neither "0" nor "1", nothing happens.
     */
    private void loadPic() {
        if ("0".equals(mType)) {
            mWechatPicPath = mTempImageFile.getAbsolutePath();
            mDataListPic.add(mWechatPicPath);
            Glide.with(mContext).load(mTempImageFile).error(R.mipmap.default_square).placeholder(R.mipmap.default_square).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    mAddWeChatPicTv.setVisibility(View.GONE);
                    mWeChatIv.setVisibility(View.VISIBLE);
                    mDeleteWeChatIv.setVisibility(View.VISIBLE);
                    Drawable drawable = resource.getCurrent();
                    mWeChatIv.setImageDrawable(drawable);
                }
            });
        } else if ("1".equals(mType)) {
            mAlipayPicPath = mTempImageFile.getAbsolutePath();
            mDataListPic.add(mAlipayPicPath);
            Glide.with(mContext).load(mTempImageFile).error(R.mipmap.default_square).placeholder(R.mipmap.default_square).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    mAddAliPayPicTv.setVisibility(View.GONE);
                    mAliPayIv.setVisibility(View.VISIBLE);
                    mDeleteAliPayIv.setVisibility(View.VISIBLE);
                    Drawable drawable = resource.getCurrent();
                    mAliPayIv.setImageDrawable(drawable);
                }
            });
        }
    }

}
