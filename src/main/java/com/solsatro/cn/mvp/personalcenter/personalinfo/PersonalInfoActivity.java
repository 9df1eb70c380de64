/*
 * Shows the user's profile: name, area, address, contacts, phone, WeChat and Alipay code images,
 * and bank account. initData loads it through the presenter with Constants.TOKEN, and
 * getPersonalInfo fills the views from the returned model. The edit button passes the loaded model
 * to EditInfoActivity. When that screen returns RESULT_OK, the profile is fetched again, so the
 * display follows the saved data.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.EditInfoActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.view.TopViewLayout;

/**
 * @description: 个人资料
 */
public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoView {
    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_area)
    TextView mAreaTv;
    @BindView(R.id.tv_address)
    TextView mAddressTv;
    @BindView(R.id.tv_contacts)
    TextView mContactsTv;
    @BindView(R.id.tv_wechat_num)
    TextView mWeChatNumTv;
    @BindView(R.id.tv_land_line)
    TextView mLandLineTv;
    @BindView(R.id.tv_add_wechat_pic)
    TextView mAddWeChatPicTv;
    @BindView(R.id.iv_wechat)
    ImageView mWeChatIv;
    @BindView(R.id.tv_add_alipay_pic)
    TextView mAddAliPayPicTv;
    @BindView(R.id.iv_alipay)
    ImageView mAliPayIv;
    @BindView(R.id.tv_bank_num)
    TextView mBankNumTv;
    @BindView(R.id.tv_bank)
    TextView mBankTv;
    @BindView(R.id.tv_account_name)
    TextView mAccountNameTv;

    /**
     * Request code for the edit screen, checked again in onActivityResult.
     */
    private final int CODE_EDIT_INFO = 0;
    /**
     * Profile last shown. It is null until the first load succeeds, so an edit started earlier
     * passes a null "model" extra.
     */
    private PersonalInfoModel mModel;

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        mPresenter.getPersonalInfo(Constants.TOKEN);
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter(this);
    }

    @OnClick({R.id.tv_edit})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                Intent intent = new Intent(PersonalInfoActivity.this, EditInfoActivity.class);
                // PersonalInfoModel is Parcelable, so the whole profile travels in the intent.
                intent.putExtra("model", mModel);
                startActivityForResult(intent, CODE_EDIT_INFO);
                break;
        }
    }

    @Override
    public void getPersonalInfo(PersonInfoDataModel model) {
        // A null response or null data changes nothing. An empty field keeps the layout's default
        // text; the ones the edit screen lets the user clear (landline, payment codes) are cleared.
        if (model != null && model.data != null) {
            mModel = model.data;
            if (!TextUtils.isEmpty(mModel.supplyName)) {
                mNameTv.setText(mModel.supplyName);
            }
            // Joins the non-empty parts with single spaces. Guangdong, Shenzhen and Nanshan give
            // "Guangdong Shenzhen Nanshan". With an empty province and city X, the text starts
            // with a space: " X".
            String area = "";
            if (!TextUtils.isEmpty(mModel.province)) {
                area = area + mModel.province;
            }
            if (!TextUtils.isEmpty(mModel.city)) {
                area = area + " " + mModel.city;
            }
            if (!TextUtils.isEmpty(mModel.region)) {
                area = area + " " + mModel.region;
            }
            // If all three parts are empty, the area view keeps its previous text.
            if (!TextUtils.isEmpty(area)) {
                mAreaTv.setText(area);
            }
            if (!TextUtils.isEmpty(mModel.address)) {
                mAddressTv.setText(mModel.address);
            }
            if (!TextUtils.isEmpty(mModel.contactMen)) {
                mContactsTv.setText(mModel.contactMen);
            }
            if (!TextUtils.isEmpty(mModel.weChatNo)) {
                mWeChatNumTv.setText(mModel.weChatNo);
            }
            if (!TextUtils.isEmpty(mModel.telephone)) {
                mLandLineTv.setText(mModel.telephone);
            } else {
                mLandLineTv.setText("");
            }
            // A stored image hides the add-picture prompt and loads the image. With no image the
            // prompt shows and an earlier image goes.
            if (!TextUtils.isEmpty(mModel.wechatCode)) {
                mAddWeChatPicTv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mModel.wechatCode)) {
                    // The stored value goes through StringUtil.montagePicPath before loading. Only
                    // the ready image is set on the ImageView through onResourceReady.
                    Glide.with(mContext).load(StringUtil.montagePicPath(mModel.wechatCode))
                            .error(R.mipmap.default_square).placeholder(R.mipmap.default_square).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            Drawable current = glideDrawable.getCurrent();
                            mWeChatIv.setImageDrawable(current);
                        }
                    });
                }
            } else {
                mAddWeChatPicTv.setVisibility(View.VISIBLE);
                mWeChatIv.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(mModel.alipayCode)) {
                mAddAliPayPicTv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mModel.alipayCode)) {
                    Glide.with(mContext).load(StringUtil.montagePicPath(mModel.alipayCode))
                            .error(R.mipmap.default_square).placeholder(R.mipmap.default_square).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            Drawable current = glideDrawable.getCurrent();
                            mAliPayIv.setImageDrawable(current);
                        }
                    });
                }
            } else {
                mAddAliPayPicTv.setVisibility(View.VISIBLE);
                mAliPayIv.setImageDrawable(null);
            }
            // Bank fields, like name and address, are never cleared here. A value that became
            // empty keeps the text shown before.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the edit screen reports success for this request code. A cancelled
        // edit keeps the current data.
        if (resultCode == RESULT_OK && requestCode == CODE_EDIT_INFO) {
            mPresenter.getPersonalInfo(Constants.TOKEN);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }
}
