/*
 * Shows one supplier's profile as a read-only screen: name, area, address, contacts, the WeChat
 * and Alipay code images, and bank account details. initData asks the presenter to fetch the
 * record with the stored token. The presenter later calls getSupplierInfo with the response, and
 * that method fills each view from the record's non-empty fields. Tapping the "look" view opens
 * the stock record screen. The companion binding class assigns the annotated view fields and
 * routes the tap to click.
 */
package com.solsatro.cn.mvp.personalcenter.supplier;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.home.stock.add.pay.SupplierInfoDataModel;
import com.solsatro.cn.mvp.home.stock.add.pay.SupplierInfoModel;
import com.solsatro.cn.mvp.home.stock.stockrecord.StockRecordActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.view.TopViewLayout;

public class SupplierActivity extends BaseActivity<SupplierPresenter> implements SupplierView {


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
    @BindView(R.id.tv_phone)
    TextView mPhoneTv;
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
     * Holds the last supplier record received. Each successful response with non-null data
     * replaces it.
     */
    private SupplierInfoModel mModel;

    @Override
    public void initData() {

        mTopview.setFinishActivity(this);
        // The request is asynchronous. Its result arrives later in getSupplierInfo, so no view is
        // filled here.
        mPresenter.getSupplierInfo(Constants.TOKEN);

    }

    @Override
    protected SupplierPresenter createPresenter() {
        return new SupplierPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier;
    }

    @OnClick({R.id.tv_look})
    void click(View view){
        // Only this id is bound to the handler. Adding an id to the annotation also needs its own
        // branch here.
        if (view.getId() == R.id.tv_look){
            Intent intent = new Intent(this, StockRecordActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The presenter calls this on success. A null model or null data leaves the screen untouched.
     * Each text view is set only when its value is non-empty, so a missing value keeps whatever
     * the layout already shows.
     */
    public void getSupplierInfo(SupplierInfoDataModel model) {
        if (model != null && model.data != null) {
            mModel = model.data;

            if (!TextUtils.isEmpty(mModel.supplyName)) {
                mNameTv.setText(mModel.supplyName);
            }

            // Builds the area text from province, city and region, putting a space before city and
            // before region. For example, province "P", city "C" and region empty give "P C".
            // Province empty and city "C" give " C".
            String path = "";
            if (!TextUtils.isEmpty(mModel.province)) {
                path += mModel.province;
            }
            if (!TextUtils.isEmpty(mModel.city)) {
                path =path+ " " + mModel.city;
            }
            if (!TextUtils.isEmpty(mModel.region)) {
                path = path + " " + mModel.region;
            }
            // Skipped only when all three parts are empty.
            if (!TextUtils.isEmpty(path)) {
                mAreaTv.setText(path);
            }


            if (!TextUtils.isEmpty(mModel.address)) {
                mAddressTv.setText(mModel.address);
            }

            if (!TextUtils.isEmpty(mModel.contactMen)) {
                mContactsTv.setText(mModel.contactMen);
            }

            if (!TextUtils.isEmpty(mModel.mobile)) {
                mPhoneTv.setText(mModel.mobile);
            }

            if (!TextUtils.isEmpty(mModel.weChatNo)) {
                mWeChatNumTv.setText(mModel.weChatNo);
            }

            if (!TextUtils.isEmpty(mModel.telephone)) {
                mLandLineTv.setText(mModel.telephone);
            }

            // A non-empty code hides the "add picture" prompt, so the image view below is shown
            // instead.
            if (!TextUtils.isEmpty(mModel.wechatCode)) {
                mAddWeChatPicTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mModel.wechatCode)) {
                // Loads asynchronously. The image view is updated only in onResourceReady. The
                // placeholder and error drawables are given to this target, and it overrides
                // neither its load-started nor its load-failed callback.
                Glide.with(mContext).load(StringUtil.montagePicPath(mModel.wechatCode))
                        .error(R.mipmap.default_square)
                        .placeholder(R.mipmap.default_square)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                // Takes the drawable the loaded resource is currently drawing and
                                // shows it in the WeChat image view.
                                Drawable drawable = resource.getCurrent();
                                mWeChatIv.setImageDrawable(drawable);
                            }
                        });
            }
            // Same pattern as the WeChat code, applied to the Alipay prompt and image view.
            if (!TextUtils.isEmpty(mModel.alipayCode)) {
                mAddAliPayPicTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mModel.alipayCode)) {
                Glide.with(mContext).load(StringUtil.montagePicPath(mModel.alipayCode))
                        .error(R.mipmap.default_square)
                        .placeholder(R.mipmap.default_square)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                Drawable drawable = resource.getCurrent();
                                mAliPayIv.setImageDrawable(drawable);
                            }
                        });
            }

            // Bank card number, bank name and account holder follow the same rule: each is set
            // only when non-empty.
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
}
