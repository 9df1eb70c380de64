/*
 * Backs a ListView of stock rows: each StockModel in the given list becomes one inflated row
 * showing its name, its price formatted by StringUtil.updateMoney with a 元 suffix, and its
 * storeNum. The list is held by reference, not copied, so changes to it show once the list is
 * redrawn.
 */
package com.solsatro.cn.mvp.home.stock;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.agentmanager.details.StockModel;
import com.solsatro.cn.utils.StringUtil;

import java.util.List;

class StockRecordAdapter extends BaseAdapter {
  private Context mContext;
  private LayoutInflater mInfLayout;
  private List<StockModel> mList;

  public StockRecordAdapter(Context context, List<StockModel> model) {
    this.mContext = context;
    this.mList = model;
    mInfLayout = LayoutInflater.from(mContext);
  }

  @Override public int getCount() {
    return mList.size();
  }

  @Override public Object getItem(int position) {
    return mList.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    StockModel model = mList.get(position);
    View view = mInfLayout.inflate(R.layout.item_stock_record, null);
    TextView nameTv = view.findViewById(R.id.tv_name);
    TextView priceTv = view.findViewById(R.id.tv_price);
    TextView numTv = view.findViewById(R.id.tv_num);
    // An empty or null name or price leaves that TextView with whatever text its layout gives it.
    if (!TextUtils.isEmpty(model.name)) {
      nameTv.setText(model.name);
    }
    if (!TextUtils.isEmpty(model.price)) {
      priceTv.setText(StringUtil.updateMoney(model.price + "") + "元");
    }
    // Concatenating with an empty string passes text rather than an int, which setText would read
    // as a resource id.
    numTv.setText(model.storeNum + "");
    return view;
  }
}
