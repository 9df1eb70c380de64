/*
 * Shows one product's price settings (shop price, discount price and two quantity-tier lists) and
 * opens the screen that edits them. setGoodsId stores the id. initData subscribes to EventBus and
 * asks the presenter for the details. The presenter answers through getGoodsDetails, which keeps
 * the model in mModel and fills the views. A tap on edit passes mModel's values to
 * EditPriceActivity. An EditPriceEvent whose isEdit is true triggers a fresh load, which refreshes
 * the screen. The subscription opened in initData is closed in onDestroy.
 */
package com.solsatro.cn.mvp.goods.details.price;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseFragment;
import com.solsatro.cn.mvp.event.EditPriceEvent;
import com.solsatro.cn.mvp.goods.details.baseinfo.GoodsDetailsDataModel;
import com.solsatro.cn.mvp.goods.details.baseinfo.GoodsDetailsModel;
import com.solsatro.cn.mvp.goods.details.price.edit.EditPriceActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.view.MyListView;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情 -》价格设置
 */
public class GoodsPriceFragment extends BaseFragment<GoodsPricePresenter> implements GoodsPriceView {

    /**
     * These views are assigned by GoodsPriceFragment_ViewBinding. The special tiers are shown in
     * mMemberListView and the average tiers in mListView.
     */
    @BindView(R.id.list)
    MyListView mListView;
    @BindView(R.id.ll_member)
    LinearLayout mMemberLl;
    @BindView(R.id.list_member)
    MyListView mMemberListView;
    @BindView(R.id.ll_general)
    LinearLayout mGeneralLl;
    @BindView(R.id.tv_shop_price)
    TextView mShopPriceTv;
    @BindView(R.id.tv_discount_price)
    TextView mDiscountPriceTv;

    private String mGoodsId;
    /**
     * Holds the last details delivered with non-null data. It stays null until the first such
     * load, and click checks it before reading from it.
     */
    private GoodsDetailsModel mModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_price;
    }

    @Override
    public void initData() {
        // The check keeps a repeated initData from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // setGoodsId must be called before initData; otherwise only a toast is shown and nothing
        // is requested. A restored fragment gets the id back from the arguments setGoodsId filled.
        if (getArguments() != null) {
            mGoodsId = getArguments().getString("goodsId");
        }
        if (!TextUtils.isEmpty(mGoodsId)) mPresenter.getGoodsDetails(Constants.TOKEN, mGoodsId);
        else AvToast.makeText(mContext, "商品数据丢失");

        // When the user's info type is "0", both the member tier block and the general block are
        // hidden. A missing user or info leaves them visible.
        if (ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null && "0".equals(ContextApplication.mUserInfoModel.info.type)) {
            mMemberLl.setVisibility(View.GONE);
            mGeneralLl.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEditPrice(EditPriceEvent event) {
        // The reload uses the mGoodsId set in initData. An event with isEdit false changes
        // nothing.
        if (event.isEdit) mPresenter.getGoodsDetails(Constants.TOKEN, mGoodsId);
    }

    @Override
    protected GoodsPricePresenter createPresenter() {
        return new GoodsPricePresenter(this);
    }

    /**
     * Opens the edit screen with the current prices and both tier lists. It reads mModel, so it
     * does nothing before the details have loaded. The casts require the list objects to implement
     * Serializable.
     */
    @OnClick({R.id.tv_edit_price})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_price:
                // Until the details have loaded there are no prices to edit, so the tap is ignored.
                if (mModel == null) {
                    break;
                }
                Intent intent = new Intent(mContext, EditPriceActivity.class);
                intent.putExtra("goodsId", mGoodsId);
                intent.putExtra("shopPrice", mModel.marketPrice);
                intent.putExtra("discountPrice", mModel.discountPrice);
                intent.putExtra("specialList", (Serializable) mModel.specialList);
                intent.putExtra("averageList", (Serializable) mModel.averageList);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Any arguments set earlier are replaced by a bundle holding only the id.
     */
    public void setGoodsId(String goodsId) {
        mGoodsId = goodsId;
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        setArguments(args);
    }

    /**
     * A null model or null data leaves the screen and mModel unchanged. An empty price string
     * keeps the text view's earlier text. A null or empty tier list keeps whatever adapter its
     * list view already had, so earlier rows stay on screen.
     */
    @Override
    public void getGoodsDetails(GoodsDetailsDataModel model) {
        if (model != null && model.data != null) {
            mModel = model.data;
            if (!TextUtils.isEmpty(mModel.marketPrice))
                mShopPriceTv.setText(StringUtil.updateMoney(mModel.marketPrice) + "元/瓶");
            if (!TextUtils.isEmpty(mModel.discountPrice))
                mDiscountPriceTv.setText(StringUtil.updateMoney(mModel.discountPrice) + "元/瓶");
            if (mModel.specialList != null && mModel.specialList.size() > 0) {
                GoodsPriceAdapter adapter = new GoodsPriceAdapter(mContext, mModel.specialList);
                mMemberListView.setAdapter(adapter);
            }
            if (mModel.averageList != null && mModel.averageList.size() > 0) {
                GoodsPriceAdapter adapter = new GoodsPriceAdapter(mContext, mModel.averageList);
                mListView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in initData, so the fragment is not sent
        // events after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
