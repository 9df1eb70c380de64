/*
 * Lists the goods in an order with name, price, ordered quantity and a stock line. The stock line
 * is HTML turned into styled text. It is shown only while the state set through setState is "0".
 * Taps on a row go to OnItemSelectedListener with the position the row was bound at.
 */
package com.solsatro.cn.mvp.home.ordermanager.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseLoadAdapter;
import com.solsatro.cn.mvp.goods.GoodsModel;
import com.solsatro.cn.utils.StringUtil;

import java.util.List;

class OrderDetailsAdapter extends BaseLoadAdapter<GoodsModel> {

    private Context mContext;
    /**
     * Null until setState runs; only the value "0" shows stock lines.
     */
    private String mState;

    public OrderDetailsAdapter(Context context, List<GoodsModel> list) {
        mContext = context;
        mList = list;
    }

    private OnItemSelectedListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemSelectedListener listener){
        mOnItemClickListener = listener;
    }

    public interface OnItemSelectedListener{
        public void onItemSelected(View v, int position);
    }

    /**
     * Takes effect as rows are bound; rows already on screen keep their visibility until rebound.
     */
    public void setState(String state){
        mState = state;
    }


    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_order_details, viewGroup, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final GoodsModel model = mList.get(position);

        if(!TextUtils.isEmpty(model.goodsName))
            ((MyViewHolder)viewHolder).mNameTv.setText(model.goodsName);

        if(!TextUtils.isEmpty(model.price))
            ((MyViewHolder)viewHolder).mPriceTv.setText(StringUtil.updateMoney(model.price));

        ((MyViewHolder)viewHolder).mNumTv.setText(model.num+"");

        String content;
        // Stock below the ordered count colours the whole line and adds a shortage note: storeNum
        // 3 and num 5 gives a red line. Equal counts, such as 5 and 5, count as enough, and then
        // only the number is red.
        if(model.storeNum < model.num){
            content = "<font color=\"#FF6E5E\">"+"当前库存："+model.storeNum+"瓶，当前库存不足！</font>";
        }else{
            content = "当前库存："+"<font color=\"#FF6E5E\">"+model.storeNum+ "</font>瓶";
        }

        ((MyViewHolder)viewHolder).mStockTv.setText(Html.fromHtml(content));

        // Null, empty or any state other than "0" hides the stock line.
        if(TextUtils.isEmpty(mState) || !"0".equals(mState)){
            ((MyViewHolder)viewHolder).mStockTv.setVisibility(View.GONE);
        }else{
            ((MyViewHolder)viewHolder).mStockTv.setVisibility(View.VISIBLE);
        }

        ((MyViewHolder)viewHolder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    // The bound position is checked against the current size in case the list
                    // shrank.
                    if(position < mList.size())
                        mOnItemClickListener.onItemSelected(v, position);
                }
            }
        });

    }

    @Override
    public void LoadingMore() {

    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView mNameTv, mPriceTv, mNumTv, mStockTv;
        LinearLayout mLayout;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View view){
            super(view);
            mNameTv = view.findViewById(R.id.tv_goods_name);
            mPriceTv = view.findViewById(R.id.tv_price);
            mNumTv = view.findViewById(R.id.tv_num);
            mStockTv = view.findViewById(R.id.tv_stock);
            mLayout = view.findViewById(R.id.item_layout);
        }
    }

}
