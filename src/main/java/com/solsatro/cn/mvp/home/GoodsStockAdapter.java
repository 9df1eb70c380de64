/*
 * Shows the newest stock entries as rows of name and quantity, inflating a new row on each getView
 * call. The first row is drawn in highlight colours and every later row in a single grey, so the
 * first list entry should be the one meant to stand out.
 */
package com.solsatro.cn.mvp.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsatro.cn.R;

import java.util.List;

/**
 * 最新库存
 */
class GoodsStockAdapter extends BaseAdapter {

    private LayoutInflater mInfLayout;
    private List<NewestStockModel> mList;
    private Context mContext;

    public GoodsStockAdapter(Context context, List<NewestStockModel> list) {
        this.mContext = context;
        mList=list;
        mInfLayout = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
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
        NewestStockModel model=mList.get(position);
        // Inflating with a null parent means the row's root layout params from the XML are not
        // applied, and the unit text view is recoloured but never given text here.
        View view=mInfLayout.inflate(R.layout.item_goods_stock, null);
        TextView nameTv = view.findViewById(R.id.tv_name);
        TextView numTv = view.findViewById(R.id.tv_num);
        TextView unitTv = view.findViewById(R.id.tv_unit);
        nameTv.setText(model.name);
        numTv.setText(model.num);

        // Every colour is set in both branches, so each row's look depends only on its position.
        if(position==0){
            nameTv.setTextColor(mContext.getResources().getColor(R.color.text_color_4a));
            unitTv.setTextColor(mContext.getResources().getColor(R.color.text_color_4a));
            numTv.setTextColor(mContext.getResources().getColor(R.color.text_color_f6e));
        }else {
            nameTv.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));
            unitTv.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));
            numTv.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));
        }
        return view;
    }
}
