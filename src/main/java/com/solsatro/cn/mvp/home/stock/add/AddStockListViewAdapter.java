/*
 * Backs the nested tier list in each new-stock row: each NumToPriceModel becomes one line of text
 * giving its bottle range and unit price, with the price formatted by StringUtil.updateMoney.
 */
package com.solsatro.cn.mvp.home.stock.add;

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

class AddStockListViewAdapter extends BaseAdapter {
  private Context mContext;
  private LayoutInflater mInfLayout;

  private List<NumToPriceModel> mList;

  public AddStockListViewAdapter(Context context, List<NumToPriceModel> model) {
    this.mContext = context;
    this.mList = model;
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

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    NumToPriceModel model = mList.get(position);
    View view = mInfLayout.inflate(R.layout.item_add_stock_listview, null);
    TextView descTv = view.findViewById(R.id.tv_desc);
    String desc = "";

    // A tier with an endNum reads as a closed range, such as 进6 ~11瓶，…元/瓶; an empty or null endNum
    // marks the open-ended tier, which reads 进12瓶及以上，…元/瓶.
    if (!TextUtils.isEmpty(model.endNum)) {
      desc = "进" + model.startNum + " ~" + model.endNum + "瓶，" + StringUtil.updateMoney(
          model.price) + "元/瓶";
    } else {
      desc = "进" + model.startNum + "瓶及以上，" + StringUtil.updateMoney(model.price) + "元/瓶";
    }

    descTv.setText(desc);
    return view;
  }
}
