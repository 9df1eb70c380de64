/*
 * Lets the user edit a product's market price, discount price and two three-tier quantity-to-price
 * ladders, one for special dealers and one for general dealers, and submits them through
 * EditPricePresenter. initData fills the fields from intent extras, then attaches text watchers
 * and focus listeners. When a tier's right bound is typed, the watchers copy that bound plus one
 * into the next tier's start. getTextForET checks the fields in screen order, builds the two
 * NumToPriceModel lists and calls the presenter. The presenter's editPrice callback posts an
 * EditPriceEvent and closes the screen.
 */
package com.solsatro.cn.mvp.goods.details.price.edit;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.event.EditPriceEvent;
import com.solsatro.cn.mvp.goods.details.baseinfo.GoodsDetailsDataModel;
import com.solsatro.cn.mvp.goods.details.baseinfo.NumToPriceModel;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.TopViewLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the EditPriceView for its presenter, which reports back through getGoodsDetails and
 * editPrice.
 */
public class EditPriceActivity extends BaseActivity<EditPricePresenter> implements EditPriceView {

    @BindView(R.id.topview)
    TopViewLayout mTopview;

    /**
     * Holds the special-dealer ladder rows and is hidden together with mGeneralLl when the user
     * info type is "0".
     */
    @BindView(R.id.ll_member)
    LinearLayout mMemberLl;

    @BindView(R.id.et_left_num1)
    EditText mLeftNumEt1;

    @BindView(R.id.et_right_num1)
    EditText mRightNumEt1;

    @BindView(R.id.et_ladder_price1)
    EditText mLadderPriceEt1;

    /**
     * Tier-two start for special dealers is a TextView, not an input, because MyTextWatcher writes
     * it as the tier-one right bound plus one.
     */
    @BindView(R.id.tv_left_num2)
    TextView mLeftNumTv2;

    @BindView(R.id.et_right_num2)
    EditText mRightNumEt2;

    @BindView(R.id.et_ladder_price2)
    EditText mLadderPriceEt2;

    /**
     * Tier-three start quantity for special dealers, written by MyTextWatcher as the tier-two
     * right bound plus one and still editable by hand.
     */
    @BindView(R.id.et_num1)
    EditText mNumEt1;

    @BindView(R.id.et_price1)
    EditText mPriceEt1;

    @BindView(R.id.et_left_num3)
    EditText mLeftNumEt3;

    @BindView(R.id.et_right_num3)
    EditText mRightNumEt3;

    @BindView(R.id.et_ladder_price3)
    EditText mLadderPriceEt3;

    /**
     * Tier-two start for general dealers, derived from mRightNumEt3 in the same way as
     * mLeftNumTv2.
     */
    @BindView(R.id.tv_left_num4)
    TextView mLeftNumTv4;

    @BindView(R.id.et_right_num4)
    EditText mRightNumEt4;

    @BindView(R.id.et_ladder_price4)
    EditText mLadderPriceEt4;

    /**
     * Tier-three start quantity for general dealers, derived from mRightNumEt4.
     */
    @BindView(R.id.et_num2)
    EditText mNumEt2;

    @BindView(R.id.et_price2)
    EditText mPriceEt2;

    @BindView(R.id.et_shop_price)
    EditText mShopPriceEt;

    @BindView(R.id.et_discount_price)
    EditText mDiscountPriceEt;

    @BindView(R.id.ll_general)
    LinearLayout mGeneralLl;

    /**
     * The right-bound field the user last typed in, or null before any typing (prefilled values
     * set none). It is set only by MyTextWatcher, and the focus listeners clear its focus when a
     * range check fails.
     */
    private EditText mCurrentEt;

    /**
     * Ladders received from the caller; setData shows entries 0, 1 and 2 in tier rows one to three
     * and ignores any further entries.
     */
    private List<NumToPriceModel> mSpecialList;
    private List<NumToPriceModel> mAverageList;

    /**
     * Snapshots of field text. mRightNum1 and mRightNum2 are also written by MyTextWatcher and
     * read by the focus listeners, so their values depend on the user having typed.
     */
    private String mGoodsId, mShopPrice, mDiscountPrice, mLeftNum1, mRightNum1, mLadderPrice1,
            mLeftNum2, mRightNum2, mLadderPrice2, mNum1, mPrice1, mLeftNum3, mRightNum3,
            mLadderPrice3, mLeftNum4, mRightNum4, mLadderPrice4, mNum2, mPrice2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_price;
    }

    @Override
    protected EditPricePresenter createPresenter() {
        return new EditPricePresenter(this);
    }

    @Override
    public void initData() {

        mTopview.setFinishActivity(this);

        Intent intent = getIntent();
        mGoodsId = intent.getStringExtra("goodsId");
        mShopPrice = intent.getStringExtra("shopPrice");
        mDiscountPrice = intent.getStringExtra("discountPrice");
        // Unchecked casts of serializable extras; a missing extra yields null, which setData
        // skips.
        mSpecialList = (List<NumToPriceModel>) intent.getSerializableExtra("specialList");
        mAverageList = (List<NumToPriceModel>) intent.getSerializableExtra("averageList");

        // Prefilling runs before the watchers are attached, so prefilled text neither cascades
        // into the next tier nor sets mCurrentEt or the mRightNum fields.
        setData();

        // Left and tier-three fields are watched only so that afterTextChanged can clear a lone
        // "0"; onTextChanged acts only on the four right-bound fields.
        mLeftNumEt1.addTextChangedListener(new MyTextWatcher(mLeftNumEt1));
        mRightNumEt1.addTextChangedListener(new MyTextWatcher(mRightNumEt1));
        mRightNumEt2.addTextChangedListener(new MyTextWatcher(mRightNumEt2));

        mLeftNumEt3.addTextChangedListener(new MyTextWatcher(mLeftNumEt3));
        mRightNumEt3.addTextChangedListener(new MyTextWatcher(mRightNumEt3));
        mRightNumEt4.addTextChangedListener(new MyTextWatcher(mRightNumEt4));

        mNumEt1.addTextChangedListener(new MyTextWatcher(mNumEt1));
        mNumEt2.addTextChangedListener(new MyTextWatcher(mNumEt2));

        // When tier one's right bound loses focus, the user is pulled back to it if it does not
        // exceed the left bound.
        mRightNumEt1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    mLeftNum1 = mLeftNumEt1.getText().toString();
                    // The check uses mRightNum1 as last typed, not the field text, so an untouched
                    // prefilled value skips it. For example, left "10" and typed right "10" give
                    // 10 <= 10, which shows the toast and refocuses the field.
                    if (!TextUtils.isEmpty(mRightNum1) && !TextUtils.isEmpty(mLeftNum1)) {
                        if(Integer.parseInt(mRightNum1)<= Integer.parseInt(mLeftNum1)){
                            AvToast.makeText(EditPriceActivity.this, "右边进货量必须大于左边");
                            // Focus is cleared from the last typed field before it is requested
                            // back here, so the cursor returns to the right bound with its caret
                            // at the end.
                            if (mCurrentEt != null) {
                                mCurrentEt.clearFocus();
                            }
                            mRightNumEt1.requestFocus();
                            mRightNumEt1.setSelection(mRightNumEt1.getText().length());
                        }
                    }
                }
            }
        });

        mRightNumEt2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // The left value here is the derived start, that is tier one's right bound
                    // plus one, so tier two must end above where it begins.
                    mLeftNum2 = mLeftNumTv2.getText().toString();
                    if (!TextUtils.isEmpty(mRightNum2) && !TextUtils.isEmpty(mLeftNum2)) {
                        if(Integer.parseInt(mRightNum2)<= Integer.parseInt(mLeftNum2)){
                            AvToast.makeText(EditPriceActivity.this, "右边进货量必须大于左边");
                            if (mCurrentEt != null) {
                                mCurrentEt.clearFocus();
                            }
                            mRightNumEt2.requestFocus();
                            mRightNumEt2.setSelection(mRightNumEt2.getText().length());
                        }
                    }
                }
            }
        });

        // Type "0" users see only the market and discount prices; getTextForET likewise collects
        // the ladders only for type "1".
        if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null) {
            if ("0".equals(ContextApplication.mUserInfoModel.info.type)) {
                mMemberLl.setVisibility(View.GONE);
                mGeneralLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes prices through StringUtil.updateMoney and fills ladder rows by list index; rows
     * without a matching entry stay empty.
     */
    private void setData() {

        if (!TextUtils.isEmpty(mShopPrice)) mShopPriceEt.setText(StringUtil.updateMoney(mShopPrice));
        if (!TextUtils.isEmpty(mDiscountPrice)) mDiscountPriceEt.setText(StringUtil.updateMoney(mDiscountPrice));

        if (mSpecialList != null && mSpecialList.size() > 0) {
            for (int i = 0; i < mSpecialList.size(); i++) {
                if (i == 0) {
                    mLeftNumEt1.setText(mSpecialList.get(i).startNum);
                    mRightNumEt1.setText(mSpecialList.get(i).endNum);
                    mLadderPriceEt1.setText(StringUtil.updateMoney(mSpecialList.get(i).price));

                } else if (i == 1) {
                    mLeftNumTv2.setText(mSpecialList.get(i).startNum);
                    mRightNumEt2.setText(mSpecialList.get(i).endNum);
                    mLadderPriceEt2.setText(StringUtil.updateMoney(mSpecialList.get(i).price));

                } else if (i == 2) {
                    // Tier three shows only a start quantity and a price; any endNum in the entry
                    // is not displayed.
                    mNumEt1.setText(mSpecialList.get(i).startNum);
                    mPriceEt1.setText(StringUtil.updateMoney(mSpecialList.get(i).price));
                }
            }
        }

        if (mAverageList != null && mAverageList.size() > 0) {
            for (int i = 0; i < mAverageList.size(); i++) {
                if (i == 0) {
                    mLeftNumEt3.setText(mAverageList.get(i).startNum);
                    mRightNumEt3.setText(mAverageList.get(i).endNum);
                    mLadderPriceEt3.setText(StringUtil.updateMoney(mAverageList.get(i).price));

                } else if (i == 1) {
                    mLeftNumTv4.setText(mAverageList.get(i).startNum);
                    mRightNumEt4.setText(mAverageList.get(i).endNum);
                    mLadderPriceEt4.setText(StringUtil.updateMoney(mAverageList.get(i).price));

                } else if (i == 2) {
                    mNumEt2.setText(mAverageList.get(i).startNum);
                    mPriceEt2.setText(StringUtil.updateMoney(mAverageList.get(i).price));
                }
            }
        }
    }

    /**
     * Only the submit button is bound, and it runs validation and submission.
     */
    @OnClick({R.id.tv_submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                getTextForET();
                break;
        }
    }

    /**
     * Validates the fields in on-screen order and stops at the first empty one with a toast naming
     * it, so nothing is sent until every required field has text.
     */
    void getTextForET() {
        if (ContextApplication.mUserInfoModel != null
                && ContextApplication.mUserInfoModel.info != null
                && "1".equals(ContextApplication.mUserInfoModel.info.type)) {

            mLeftNum1 = mLeftNumEt1.getText().toString();
            mRightNum1 = mRightNumEt1.getText().toString();
            mLadderPrice1 = mLadderPriceEt1.getText().toString();

            // Only emptiness is checked here; the ordering of bounds is enforced solely by the
            // focus listeners for tiers one and two.
            if (TextUtils.isEmpty(mLeftNum1)) {
                AvToast.makeText(this, "请输入特约经销商一级进货左边数量");
                return;

            } else if (TextUtils.isEmpty(mRightNum1)) {
                AvToast.makeText(this, "请输入特约经销商一级进货右边数量");
                return;

            } else if (TextUtils.isEmpty(mLadderPrice1)) {
                AvToast.makeText(this, "请输入特约经销商一级进货价格");
                return;

            }

            mLeftNum2 = mLeftNumTv2.getText().toString();
            mRightNum2 = mRightNumEt2.getText().toString();
            mLadderPrice2 = mLadderPriceEt2.getText().toString();

            if (TextUtils.isEmpty(mLeftNum2)) {
                AvToast.makeText(this, "请输入特约经销商二级进货左边数量");
                return;

            } else if (TextUtils.isEmpty(mRightNum2)) {
                AvToast.makeText(this, "请输入特约经销商二级进货右边数量");
                return;

            } else if (TextUtils.isEmpty(mLadderPrice2)) {
                AvToast.makeText(this, "请输入特约经销商二级进货价格");
                return;

            }

            mNum1 = mNumEt1.getText().toString();
            mPrice1 = mPriceEt1.getText().toString();

            if (TextUtils.isEmpty(mNum1)) {
                AvToast.makeText(this, "请输入特约经销商三级进货数量");
                return;

            } else if (TextUtils.isEmpty(mPrice1)) {
                AvToast.makeText(this, "请输入特约经销商三级进货价格");
                return;

            }
        }
        // Uses the same type "1" test as the special-dealer block, so for that user type the
        // general-dealer ladder is required as well.
        if (ContextApplication.mUserInfoModel != null
                && ContextApplication.mUserInfoModel.info != null
                && "1".equals(ContextApplication.mUserInfoModel.info.type)) {

            mLeftNum3 = mLeftNumEt3.getText().toString();
            mRightNum3 = mRightNumEt3.getText().toString();
            mLadderPrice3 = mLadderPriceEt3.getText().toString();

            if (TextUtils.isEmpty(mLeftNum3)) {
                AvToast.makeText(this, "请输入普通经销商一级进货左边数量");
                return;

            } else if (TextUtils.isEmpty(mRightNum3)) {
                AvToast.makeText(this, "请输入普通经销商一级进货右边数量");
                return;

            } else if (TextUtils.isEmpty(mLadderPrice3)) {
                AvToast.makeText(this, "请输入普通经销商一级进货价格");
                return;

            }

            mLeftNum4 = mLeftNumTv4.getText().toString();
            mRightNum4 = mRightNumEt4.getText().toString();
            mLadderPrice4 = mLadderPriceEt4.getText().toString();

            if (TextUtils.isEmpty(mLeftNum4)) {
                AvToast.makeText(this, "请输入普通经销商二级进货左边数量");
                return;

            } else if (TextUtils.isEmpty(mRightNum4)) {
                AvToast.makeText(this, "请输入普通经销商二级进货右边数量");
                return;

            } else if (TextUtils.isEmpty(mLadderPrice4)) {
                AvToast.makeText(this, "请输入普通经销商二级进货价格");
                return;

            }

            mNum2 = mNumEt2.getText().toString();
            mPrice2 = mPriceEt2.getText().toString();

            if (TextUtils.isEmpty(mNum2)) {
                AvToast.makeText(this, "请输入普通经销商三级进货数量");
                return;

            } else if (TextUtils.isEmpty(mPrice2)) {
                AvToast.makeText(this, "请输入普通经销商三级进货价格");
                return;

            }
        }

        // Market and discount prices are required for every user type.
        mShopPrice = mShopPriceEt.getText().toString();
        mDiscountPrice = mDiscountPriceEt.getText().toString();
        if (TextUtils.isEmpty(mShopPrice)) {
            AvToast.makeText(this, "请输入市场价");
            return;

        } else if (TextUtils.isEmpty(mDiscountPrice)) {
            AvToast.makeText(this, "请输入优惠价");
            return;
        }

        // The keyboard is hidden only after every check has passed, so a failed submit leaves it
        // open for correction.
        Util.hideInputMethod(mRightNumEt1, this);

        // Both lists stay empty unless the user type is "1", and the presenter then receives empty
        // ladders.
        List<NumToPriceModel> specialList = new ArrayList<NumToPriceModel>();
        if (ContextApplication.mUserInfoModel != null
                && ContextApplication.mUserInfoModel.info != null
                && "1".equals(ContextApplication.mUserInfoModel.info.type)) {
            NumToPriceModel goodsInfoModel1 = new NumToPriceModel();
            goodsInfoModel1.startNum = mLeftNum1;
            goodsInfoModel1.endNum = mRightNum1;
            goodsInfoModel1.price = mLadderPrice1;
            specialList.add(goodsInfoModel1);

            NumToPriceModel goodsInfoModel2 = new NumToPriceModel();
            goodsInfoModel2.startNum = mLeftNum2;
            goodsInfoModel2.endNum = mRightNum2;
            goodsInfoModel2.price = mLadderPrice2;
            specialList.add(goodsInfoModel2);

            // The third tier carries only startNum and price, with endNum left unset.
            NumToPriceModel goodsInfoModel3 = new NumToPriceModel();
            goodsInfoModel3.startNum = mNum1;
            goodsInfoModel3.price = mPrice1;
            specialList.add(goodsInfoModel3);
        }

        List<NumToPriceModel> averageList = new ArrayList<NumToPriceModel>();
        if (ContextApplication.mUserInfoModel != null
                && ContextApplication.mUserInfoModel.info != null
                && "1".equals(ContextApplication.mUserInfoModel.info.type)) {
            NumToPriceModel goodsInfoModel1 = new NumToPriceModel();
            goodsInfoModel1.startNum = mLeftNum3;
            goodsInfoModel1.endNum = mRightNum3;
            goodsInfoModel1.price = mLadderPrice3;
            averageList.add(goodsInfoModel1);

            NumToPriceModel goodsInfoModel2 = new NumToPriceModel();
            goodsInfoModel2.startNum = mLeftNum4;
            goodsInfoModel2.endNum = mRightNum4;
            goodsInfoModel2.price = mLadderPrice4;
            averageList.add(goodsInfoModel2);

            NumToPriceModel goodsInfoModel3 = new NumToPriceModel();
            goodsInfoModel3.startNum = mNum2;
            goodsInfoModel3.price = mPrice2;
            averageList.add(goodsInfoModel3);
        }

        // Sends the collected values with the shared token; the result arrives later through
        // editPrice.
        mPresenter.editPrice(
                Constants.TOKEN, mGoodsId, mShopPrice, mDiscountPrice, specialList, averageList);
    }

    /**
     * Attached to each ladder input. It derives the next tier's start from a right bound and
     * discards a lone zero.
     */
    class MyTextWatcher implements TextWatcher {

        private EditText mEditText;

        public MyTextWatcher(EditText editText) {
            this.mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // Runs on every keystroke, so typing "5" then "50" into tier one's right bound sets
            // tier two's start to "6" and then "51".
            if (mRightNumEt1 == mEditText) {
                mCurrentEt = mRightNumEt1;
                mRightNum1 = mRightNumEt1.getText().toString();
                // An empty or "0" value leaves the next start unchanged; a value too large for an
                // int would make parseInt throw.
                if (!TextUtils.isEmpty(mRightNum1) && !"0".equals(mRightNum1)) {
                    mLeftNumTv2.setText((Integer.parseInt(mRightNum1)+1)+"");
                }

            } else if (mRightNumEt2 == mEditText) {
                mCurrentEt = mRightNumEt2;
                mRightNum2 = mRightNumEt2.getText().toString();
                if (!TextUtils.isEmpty(mRightNum2) && !"0".equals(mRightNum2)) {
                    // mNumEt1 has its own watcher, but that watcher only does the lone-zero
                    // clearing, so the cascade stops here.
                    mNumEt1.setText((Integer.parseInt(mRightNum2)+1)+"");
                }

            } else if (mRightNumEt3 == mEditText) {
                mCurrentEt = mRightNumEt3;
                mRightNum3 = mRightNumEt3.getText().toString();
                if (!TextUtils.isEmpty(mRightNum3) && !"0".equals(mRightNum3)) {
                    mLeftNumTv4.setText((Integer.parseInt(mRightNum3)+1)+"");
                }

            } else if (mRightNumEt4 == mEditText) {
                mCurrentEt = mRightNumEt4;
                mRightNum4 = mRightNumEt4.getText().toString();
                if (!TextUtils.isEmpty(mRightNum4) && !"0".equals(mRightNum4)) {
                    mNumEt2.setText((Integer.parseInt(mRightNum4)+1)+"");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

            String text = editable.toString();
            // Clears a field whose whole text is "0", so quantities cannot start with zero. Text
            // such as "05" or "10" is kept, and the clear fires onTextChanged again with empty
            // text, which changes nothing.
            if (editable.toString().length() == 1 && text.equals("0")) {
                editable.clear();
            }
        }
    }

    @Override
    public void getGoodsDetails(GoodsDetailsDataModel model) {

    }

    /**
     * Presenter callback after the edit request.
     */
    @Override
    public void editPrice(BaseModel model) {
        // A null model leaves the screen open with its input intact.
        if (model != null) {
            EditPriceEvent editPriceEvent = new EditPriceEvent();
            editPriceEvent.isEdit = true;
            // The event is posted before finish so that other screens subscribed to EditPriceEvent
            // can refresh the edited prices.
            EventBus.getDefault().post(editPriceEvent);
            finish();
        }
    }
}
