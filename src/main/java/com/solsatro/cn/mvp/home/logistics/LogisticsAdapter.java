/*
 * Binds logistics entries into item_logistics rows for a RecyclerView, on top of BaseLoadAdapter.
 * It reads the list object handed to the constructor, which LogisticsActivity fills before
 * notifying. Each row shows a name, an order number, a settle-state label and a formatted amount.
 * Taps and load-more requests go out through the two listener interfaces.
 */
package com.solsatro.cn.mvp.home.logistics;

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
import com.solsatro.cn.utils.StringUtil;

import java.util.List;

class LogisticsAdapter extends BaseLoadAdapter<LogisticsModel> {
    //item点击回调接口
    private OnItemSelectedListener mOnItemClickListener;

    private LoadMoreListener mListener;

    private Context mContext;

    /**
     * Stores the caller's list itself, not a copy. The context is used for inflation and for
     * string resources.
     */
    public LogisticsAdapter(Context context, List<LogisticsModel> dataList, LoadMoreListener listener) {
        this.mContext = context;
        this.mList = dataList;
        this.mListener = listener;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_logistics, parent, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        LogisticsModel dataModel = mList.get(position);
        // Each field is written only when its value is non-empty; an empty value sets no text.
        if (!TextUtils.isEmpty(dataModel.name)){
            ((MyViewHolder)viewholder).mNameTv.setText(dataModel.name);
        }
        if (!TextUtils.isEmpty(dataModel.orderNo)){
            ((MyViewHolder)viewholder).mOrderNumTv.setText("订单号："+dataModel.orderNo);
        }
        if (!TextUtils.isEmpty(dataModel.clearStatus)){
            // Status "0", "1" and "2" map to unsettled, settled and settling; for example, "2"
            // shows 当前状态：结算中. Any other value sets no text.
            if ("0".equals(dataModel.clearStatus)){
                ((MyViewHolder)viewholder).mStateTv.setText("当前状态：未结算");
            }else if ("1".equals(dataModel.clearStatus)){
                ((MyViewHolder)viewholder).mStateTv.setText("当前状态：已结算");
            }else if("2".equals(dataModel.clearStatus)){
                ((MyViewHolder)viewholder).mStateTv.setText("当前状态：结算中");
            }
        }
        // The amount text is the money_symbol string followed by StringUtil.updateMoney applied to
        // the raw amount string.
        if (!TextUtils.isEmpty(dataModel.collectAmount)){
            ((MyViewHolder)viewholder).mMoneyTv.setText(mContext.getResources().getString(R.string.money_symbol)+ StringUtil.updateMoney(dataModel.collectAmount));
        }

        ((MyViewHolder)viewholder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound position is checked against the current list size, so a position past
                // the end after the list has shrunk is not reported.
                if (mOnItemClickListener != null && position < mList.size()) {
                    //这里回调
                    mOnItemClickListener.onItemSelected(view, position);
                }
            }
        });

    }


    /**
     * Passes the base adapter's load-more hook to the constructor's listener, which in
     * LogisticsActivity is loadMoreData. With a null listener nothing happens.
     */
    @Override
    public void LoadingMore() {
        if (null != mListener){
            mListener.loadMoreData();
        }
    }

    /**
     * Caches the row's views for binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mOrderNumTv;
        TextView mStateTv;
        TextView mMoneyTv;
        LinearLayout mLayout;

        /**
         * The lookups require item_logistics to hold these ids with these view types.
         */
        @SuppressLint("WrongViewCast")
        public MyViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mOrderNumTv = itemView.findViewById(R.id.tv_order_num);
            mStateTv = itemView.findViewById(R.id.tv_state);
            mMoneyTv = itemView.findViewById(R.id.tv_money);
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * 为item设置点击事件对应的接口
     * 使用接口回调的方法
     */
    public interface OnItemSelectedListener{
        /**
         * Receives the tapped layout and the row position captured at bind time.
         */
        void onItemSelected(View view, int position);
    }

    public interface  LoadMoreListener {
        //上拉加载时调用该方法
        void loadMoreData();
    }

}
