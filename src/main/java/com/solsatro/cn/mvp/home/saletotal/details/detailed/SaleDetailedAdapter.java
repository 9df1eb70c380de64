/*
 * Adapts a list of BaseModel rows to item_sale_details views and forwards row taps and load-more
 * requests to listeners supplied by its owner. The list passed to the constructor is used by
 * reference, so the owner changes the rows by editing that list and then notifying the adapter.
 * Each bind attaches a click handler to the row layout that reports the bound position, and
 * LoadingMore forwards to the LoadMoreListener given at construction.
 */
package com.solsatro.cn.mvp.home.saletotal.details.detailed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseLoadAdapter;
import com.solsatro.cn.base.BaseModel;

import java.util.List;

class SaleDetailedAdapter extends BaseLoadAdapter<BaseModel> {

    private Context mContext;
    private OnItemSelectedListener mOnItemClickListener;
    private SaleDetailedAdapter.LoadMoreListener mListener;

    /**
     * Stores the caller's list by reference, so every bind reads the current contents and the
     * owner must notify after changing it.
     */
    public SaleDetailedAdapter(Context context, List<BaseModel> dataList, SaleDetailedAdapter.LoadMoreListener listener){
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
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sale_details, parent, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BaseModel model = mList.get(position);
        MyViewHolder myholder = (MyViewHolder) holder;

        // The handler captures the position at bind time; the size check drops taps on a stale
        // position, e.g. a row bound at 2 after the list shrank to two items.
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
        TextView mNameTv, mNumTv, mOrderNumTv, mPriceTv, mTimeTv;
        LinearLayout mLayout;
        @SuppressLint("WrongViewCast")
        public MyViewHolder(View itemView) {
            super(itemView);
            // These assignments throw if item_sale_details changes the view type behind any of
            // these ids.
            mNameTv = itemView.findViewById(R.id.tv_name);
            // Each of these lookups returns null if the id is absent from item_sale_details, and
            // the null only surfaces when the field is used.
            mNumTv = itemView.findViewById(R.id.tv_num);
            mOrderNumTv = itemView.findViewById(R.id.tv_order_num);
            mPriceTv = itemView.findViewById(R.id.tv_price);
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
