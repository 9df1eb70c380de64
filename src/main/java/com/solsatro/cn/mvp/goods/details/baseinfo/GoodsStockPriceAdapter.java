/*
 * Turns a list of quantity tiers into one text row each for a ListView. Each row gives a bottle
 * range, either bounded or open upward, and the per-bottle price formatted by
 * StringUtil.updateMoney.
 */
package com.solsatro.cn.mvp.goods.details.baseinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsatro.cn.R;
import com.solsatro.cn.utils.StringUtil;

import java.util.List;

class GoodsStockPriceAdapter extends BaseAdapter {
    private Context mContext;
    private List<NumToPriceModel> mList;
    private LayoutInflater mInfLayout;

    public GoodsStockPriceAdapter(Context context, List<NumToPriceModel> list) {
        mContext = context;
        mList = list;
        mInfLayout = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The list must not be null; the fragment builds this adapter only for a non-empty
        // buyList.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumToPriceModel model = mList.get(position);

        convertView = mInfLayout.inflate(R.layout.item_goods_stock_price, null);

        TextView descTv = convertView.findViewById(R.id.tv_desc);
        String desc;
        // An empty endNum marks the open top tier. For startNum 10 and endNum 50 the row reads 进10
        // ~50瓶， then the price and 元/瓶; with no endNum it reads 进10瓶以上， then the price.
        if (!TextUtils.isEmpty(model.endNum)) {
            desc = "进" + model.startNum + " ~" + model.endNum + "瓶，"
                    + StringUtil.updateMoney(model.price) + "元/瓶";
        } else {
            desc = "进" + model.startNum + "瓶以上，" + StringUtil.updateMoney(model.price) + "元/瓶";
        }
        descTv.setText(desc);


        return convertView;
    }
}
