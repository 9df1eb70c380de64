/*
 * Turns a list of NumToPriceModel price tiers into one text row per tier, using the stored list
 * for the count, the items and the row content. The fragment builds one adapter for each non-empty
 * tier list and sets it on a list view, which then calls getCount and getView for each position.
 */
package com.solsatro.cn.mvp.goods.details.price;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.goods.details.baseinfo.NumToPriceModel;
import com.solsatro.cn.utils.StringUtil;

import java.util.List;

/**
 * 商品详情 价格 适配器
 */
class GoodsPriceAdapter extends BaseAdapter {
    private Context mContext;
    private List<NumToPriceModel> mList;
    private LayoutInflater mInfLayout;

    public GoodsPriceAdapter(Context context, List<NumToPriceModel> list) {
        this.mContext = context;
        this.mList = list;
        mInfLayout = LayoutInflater.from(mContext);
    }

    /**
     * 获得某一位置的数据
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * 获得列表数目
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * 获得列表某一项的id
     */
    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so an id names a slot, not a particular tier.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NumToPriceModel model = mList.get(position);
        // Every call inflates a new row, so nothing carries over between positions.
        convertView = mInfLayout.inflate(R.layout.item_goods_price, null);
        TextView descTv = convertView.findViewById(R.id.tv_desc);

        String desc = "";
        // TextUtils.isEmpty treats null and "" alike. A non-empty endNum gives a closed range:
        // startNum 1 with endNum "10" reads "进1 ~10瓶，" followed by the price. An empty endNum
        // marks the open top tier: startNum 11 reads "进11瓶以上，".
        if (!TextUtils.isEmpty(model.endNum)) {
            desc = "进" + model.startNum + " ~" + model.endNum + "瓶，" + StringUtil.updateMoney(model.price) + "元/瓶";
        } else {
            desc = "进" + model.startNum + "瓶以上，" + StringUtil.updateMoney(model.price) + "元/瓶";
        }
        descTv.setText(desc);


        return convertView;
    }
}
