/*
 * Fills the goods rows nested inside one order card, one row per GoodsModel showing its name,
 * quantity and price.
 */
package com.solsatro.cn.mvp.home.ordermanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.goods.GoodsModel;
import com.solsatro.cn.utils.StringUtil;

import java.util.List;

class OrderListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsModel> mList;
    private LayoutInflater mInfLayout;

    public OrderListViewAdapter(Context context, List<GoodsModel> list) {
        this.mContext = context;
        this.mList = list;
        mInfLayout = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts straight from the list, which OrderAdapter passes only when it is non-null and
        // non-empty.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        GoodsModel item = mList.get(i);
        // Each call inflates a new row rather than reusing view, so any text left unset below
        // shows the layout's default.
        view = mInfLayout.inflate(R.layout.item_order_listview, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_num = view.findViewById(R.id.tv_num);
        TextView tv_price = view.findViewById(R.id.tv_price);

        if (!TextUtils.isEmpty(item.goodsName)) {
            tv_name.setText(item.goodsName);
        }
        // Quantity is written as two spaces, "x" and the number, such as "  x3" for 3.
        tv_num.setText("  x" + item.num);
        if (!TextUtils.isEmpty(item.price)) {
            // Price gets the money_symbol prefix, matching the order total in OrderAdapter.
            tv_price.setText(mContext.getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(item.price));
        }
        return view;
    }
}
