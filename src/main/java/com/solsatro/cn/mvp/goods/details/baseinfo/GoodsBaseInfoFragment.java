/*
 * Shows the basic data of one goods item and its tiered purchase prices. The host passes the goods
 * id through setGoodsId; initData recovers it and asks the presenter for details with the fixed
 * token, and the reply comes back to getGoodsDetails, which fills the text views and the price
 * list. Missing fields leave the layout's own text untouched.
 */
package com.solsatro.cn.mvp.goods.details.baseinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseFragment;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.view.MyListView;

public class GoodsBaseInfoFragment extends BaseFragment<GoodsBaseInfoPresenter> implements GoodsBaseInfoView {

    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_goods_code)
    TextView mGoodsCodeTv;
    @BindView(R.id.tv_year)
    TextView mYearTv;
    @BindView(R.id.tv_type)
    TextView mTypeTv;
    @BindView(R.id.tv_volume)
    TextView mVolumeTv;
    @BindView(R.id.tv_percent)
    TextView mPercentTv;
    @BindView(R.id.list)
    MyListView mListView;

    private String mGoodsId;
    /**
     * Holds the data of the last reply; in this class it is only written, by getGoodsDetails.
     */
    private GoodsDetailsModel mModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_base_info;
    }

    @Override
    public void initData() {

        // A fragment that the fragment manager restores (after rotation or process death) gets
        // the id back from its arguments, which setGoodsId filled.
        if (getArguments() != null) {
            mGoodsId = getArguments().getString("goodsId");
        }
        if (!TextUtils.isEmpty(mGoodsId)) {
            mPresenter.getGoodsDetails(Constants.TOKEN, mGoodsId);
        } else {
            AvToast.makeText(mContext, "商品数据丢失");
        }
    }

    @Override
    protected GoodsBaseInfoPresenter createPresenter() {
        return new GoodsBaseInfoPresenter(this);
    }

    /**
     * Must be called before initData runs, otherwise the request is skipped. The id is kept in the
     * arguments too, so that it survives the fragment being restored.
     */
    public void setGoodsId(String goodsId) {
        mGoodsId = goodsId;
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        setArguments(args);
    }

    @Override
    public void getGoodsDetails(GoodsDetailsDataModel response) {
        // A null response or null data changes nothing on screen.
        if (response != null) {
            if ((response.data != null)) {
                mModel = response.data;
                if (!TextUtils.isEmpty(mModel.name)) {
                    mGoodsNameTv.setText(mModel.name);
                }
                if (!TextUtils.isEmpty(mModel.goodsCode)) {
                    mGoodsCodeTv.setText(mModel.goodsCode);
                }
                if (!TextUtils.isEmpty(mModel.year)) {
                    // Year, volume and percent get a unit suffix appended; for volume 500 the view
                    // shows 500ml.
                    mYearTv.setText(mModel.year + "年");
                }
                // wineType 0 and 1 choose one of two fixed labels; any other value, null included,
                // leaves the type view as it was.
                if ("0".equals(mModel.wineType)) {
                    mTypeTv.setText("浓香型");
                }else if ("1".equals(mModel.wineType)) {
                    mTypeTv.setText("酱香型");
                }
                if (!TextUtils.isEmpty(mModel.volume)) {
                    mVolumeTv.setText(mModel.volume + "ml");
                }
                if (!TextUtils.isEmpty(mModel.winePercent)) {
                    mPercentTv.setText(mModel.winePercent + "%");
                }
                // The list gets an adapter only when buyList has entries, so an empty or null list
                // leaves whatever adapter it had before.
                if (mModel.buyList != null && mModel.buyList.size() > 0) {
                    GoodsStockPriceAdapter adapter = new GoodsStockPriceAdapter(mContext, mModel.buyList);
                    mListView.setAdapter(adapter);
                }

            }
        }
    }
}
