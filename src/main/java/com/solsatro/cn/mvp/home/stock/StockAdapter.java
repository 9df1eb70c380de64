/*
 * Renders stock apply records with item_stock, showing quantity, a status line and the apply time,
 * and forwards row taps and load-more requests to listeners. The record list is taken by reference
 * from its owner, so the owner edits it and notifies. Each bind sets a fresh row click handler
 * that reports the bound position.
 */
package com.solsatro.cn.mvp.home.stock;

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

import java.util.List;

public class StockAdapter extends BaseLoadAdapter<StockRecordModel>{

    private Context mContext;
    private OnItemSelectedListener mOnItemClickListener;
    private LoadMoreListener mListener;

    /**
     * Keeps the caller's list by reference; binds read whatever it holds at that moment.
     */
    public StockAdapter(Context context, List<StockRecordModel> dataList, LoadMoreListener listener){
        this.mContext = context;
        this.mList = dataList;
        this.mListener = listener;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemSelectedListener{
        void onItemSelected(View view, int position);
    }

    public interface LoadMoreListener{
        void loadMoreData();
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_stock, parent, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StockRecordModel model = mList.get(position);
        MyViewHolder myholder = (MyViewHolder) holder;
        // Concatenating with "" turns buyNum into text, e.g. 5 becomes "5".
        myholder.mNumTv.setText("" + model.buyNum);
        // paymentStatus "0" wins. Otherwise status 0, 1 or 2 picks the text. Empty values or other
        // codes leave mStateTv empty, not as last bound.
        myholder.mStateTv.setText("");
        // Example: paymentStatus "1" with status "2" shows the success text, while paymentStatus
        // "0" with status "2" shows unpaid.
        if (!TextUtils.isEmpty(model.paymentStatus)){
            if ("0".equals(model.paymentStatus)){
                myholder.mStateTv.setText("当前状态：未支付");
            }else if (!TextUtils.isEmpty(model.status)){
                if ("0".equals(model.status)){ myholder.mStateTv.setText("当前状态：待处理");}
                else if ("1".equals(model.status)){ myholder.mStateTv.setText("当前状态：拒绝进货（进货失败）");}
                else if ("2".equals(model.status)){ myholder.mStateTv.setText("当前状态：进货成功"); }
            }
        }

        // When applyTime is empty the view is not written, so it keeps whatever text it held
        // before this bind.
        if (!TextUtils.isEmpty(model.applyTime)){
            myholder.mTimeTv.setText("申请时间：" +  model.applyTime);
        }

        // Each bind replaces the previous handler; the size check ignores a captured position that
        // the list no longer reaches.
        myholder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null){
                    if (position < mList.size()){
                        mOnItemClickListener.onItemSelected(view, position);
                    }
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so onBindItemViewHolder writes them directly.
         */
        TextView mTimeTv, mNumTv, mStateTv;
        LinearLayout mLayout;
        @SuppressLint("WrongViewCast")
        public MyViewHolder(View itemView) {
            super(itemView);
            mNumTv = itemView.findViewById(R.id.tv_num);
            mStateTv = itemView.findViewById(R.id.tv_state);
            mTimeTv = itemView.findViewById(R.id.tv_time);
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    @Override
    public void LoadingMore() {
        // With no listener given, load-more requests are ignored instead of throwing.
        if (mListener == null) {
            return;
        }

        mListener.loadMoreData();
    }


}
