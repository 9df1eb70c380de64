/*
 * Shows the goods of one stock purchase as rows with name, unit price and quantity, and reports
 * row taps by position to a listener set from outside. Rows come from the list passed in, kept in
 * the inherited mList. This list does not page: the load-more hook does nothing.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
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

class AgentGoodsStockDetailsAdapter extends BaseLoadAdapter<GoodsModel> {
    private OnItemSelectedListener mOnItemClickListener;
    private Context mContext;

    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout mLayout;
        TextView mNameTv;
        TextView mPriceTv;
        TextView mStockTv;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mPriceTv = itemView.findViewById(R.id.tv_price);
            mStockTv = itemView.findViewById(R.id.tv_stock);
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * The list is kept by reference, so a caller that changes it must call notifyDataSetChanged to
     * refresh the rows.
     */
    public AgentGoodsStockDetailsAdapter(Context context,List<GoodsModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_agent_goods_apply_details,parent,false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so the name and price are cleared before an empty one is skipped.
        GoodsModel model = mList.get(position);
        ((MyViewHolder)holder).mNameTv.setText("");
        ((MyViewHolder)holder).mPriceTv.setText("");
        if (!TextUtils.isEmpty(model.name)){
            ((MyViewHolder)holder).mNameTv.setText(model.name);
        }
        ((MyViewHolder)holder).mStockTv.setText("本次进货："+ model.num + "瓶");
        // Price text is the money symbol from resources followed by the amount formatted by
        // StringUtil.updateMoney, between a fixed label and unit.
        if (!TextUtils.isEmpty(model.price)){
            ((MyViewHolder)holder).mPriceTv.setText("进货单价：" + mContext.getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(model.price) + "元");
        }
        ((MyViewHolder)holder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the size check stops a tap on a stale
                // row from reaching the listener after the list shrank.
                if (null != mOnItemClickListener && position < mList.size()){
                    mOnItemClickListener.onItemSelected(v,position);
                }
            }
        });
    }

    /**
     * Left empty because this list has no further pages, so reaching the bottom requests nothing.
     */
    @Override
    public void LoadingMore() {

    }

    public interface OnItemSelectedListener{
        void onItemSelected(View view, int pos);
    }
}
