/*
 * Binds ranking rows of StockRankModel into item_stock_rank rows of a RecyclerView, on top of
 * BaseLoadAdapter. The adapter reads the caller's list object directly, so rows change when the
 * caller edits that list and notifies. Each row shows a 1-based rank, a name, an account-type
 * label and a count. The first three ranks use a badge view with its own background, and the rest
 * use a plain text view. Row taps go out through OnItemSelectedListener, and the base class's
 * LoadingMore hook goes to the LoadMoreListener given at construction.
 */
package com.solsatro.cn.mvp.home.census;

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

class StockRankAdapter extends BaseLoadAdapter<StockRankModel> {
    //item点击回调接口
    private OnItemSelectedListener mOnItemClickListener;

    private LoadMoreListener mListener;

    private Context mContext;

    /**
     * Keeps the given list object itself as mList, not a copy, so the adapter and the caller share
     * one list. The context is used to inflate rows and to load drawables.
     */
    public StockRankAdapter(Context context, List<StockRankModel> dataList, LoadMoreListener listener) {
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
                .inflate(R.layout.item_stock_rank, parent, false));
    }

    /**
     * RequiresApi covers the setBackground(Drawable) calls, which exist from API 16 (JELLY_BEAN).
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        StockRankModel dataModel = mList.get(position);
        // The rank is position + 1. Position 0 shows "1" on the stock_rank1 badge, 1 shows "2" and
        // 2 shows "3", while position 5 shows "6" in the plain view. Each branch sets the
        // visibility of both views, so a reused holder shows only one rank view.
        if (position == 0) {
            ((MyViewHolder)viewholder).mRankTv.setVisibility(View.GONE);
            ((MyViewHolder)viewholder).mRankTv2.setText(position + 1 + "");
            ((MyViewHolder)viewholder).mRankTv2.setBackground(mContext.getResources().getDrawable(R.drawable.stock_rank1));
            ((MyViewHolder)viewholder).mRankTv2.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            ((MyViewHolder)viewholder).mRankTv.setVisibility(View.GONE);
            ((MyViewHolder)viewholder).mRankTv2.setText(position + 1 + "");
            ((MyViewHolder)viewholder).mRankTv2.setBackground(mContext.getResources().getDrawable(R.drawable.stock_rank2));
            ((MyViewHolder)viewholder).mRankTv2.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            ((MyViewHolder)viewholder).mRankTv.setVisibility(View.GONE);
            ((MyViewHolder)viewholder).mRankTv2.setText(position + 1 + "");
            ((MyViewHolder)viewholder).mRankTv2.setBackground(mContext.getResources().getDrawable(R.drawable.stock_rank3));
            ((MyViewHolder)viewholder).mRankTv2.setVisibility(View.VISIBLE);
        } else {
            ((MyViewHolder)viewholder).mRankTv.setText(position + 1 + "");
            ((MyViewHolder)viewholder).mRankTv.setVisibility(View.VISIBLE);
            ((MyViewHolder)viewholder).mRankTv2.setVisibility(View.GONE);
        }

        // An empty or null name clears the text, so a reused row drops the name of the entry bound
        // before.
        if (!TextUtils.isEmpty(dataModel.supplyName)) {
            ((MyViewHolder)viewholder).mNameTv.setText(dataModel.supplyName);
        } else {
            ((MyViewHolder)viewholder).mNameTv.setText("");
        }
        // Type "0" and "1" map to the two account-type labels. Any other value leaves mTypeTv
        // empty, so a reused row shows no label of the entry bound before.
        ((MyViewHolder)viewholder).mTypeTv.setText("");
        if (!TextUtils.isEmpty(dataModel.type)) {
            if ("0".equals(dataModel.type)) {
                ((MyViewHolder)viewholder).mTypeTv.setText("账号类型：普通经销商");
            } else if ("1".equals(dataModel.type)) {
                ((MyViewHolder)viewholder).mTypeTv.setText("账号类型：特约经销商");
            }
        }
        ((MyViewHolder)viewholder).mNumTv.setText(dataModel.buyNum + "");


        ((MyViewHolder)viewholder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time. The size check skips the callback
                // when the list has since shrunk, for example after a clear, so a position past
                // the end is never reported.
                if (mOnItemClickListener != null && position < mList.size()) {
                    //这里回调
                    mOnItemClickListener.onItemSelected(view, position);
                }
            }
        });

    }


    /**
     * Forwards the base adapter's load-more hook to the listener passed to the constructor. With a
     * null listener nothing happens.
     */
    @Override
    public void LoadingMore() {
        if (null != mListener){
            mListener.loadMoreData();
        }
    }

    /**
     * Holds the row's views so binding does not look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mRankTv;
        TextView mRankTv2;
        TextView mNameTv;
        TextView mTypeTv;
        TextView mNumTv;
        LinearLayout mLayout;

        /**
         * The assignments require item_stock_rank to hold these ids with these view types.
         * Otherwise creating the holder throws ClassCastException.
         */
        @SuppressLint("WrongViewCast")
        public MyViewHolder(View itemView) {
            super(itemView);
            mRankTv = itemView.findViewById(R.id.tv_rank);
            mRankTv2 = itemView.findViewById(R.id.tv_rank2);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mTypeTv = itemView.findViewById(R.id.tv_type);
            mNumTv = itemView.findViewById(R.id.tv_num);
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * 为item设置点击事件对应的接口
     * 使用接口回调的方法
     */
    public interface OnItemSelectedListener{
        /**
         * Receives the tapped row layout and the row position captured at bind time.
         */
        void onItemSelected(View view, int position);
    }

    public interface  LoadMoreListener {
        //上拉加载时调用该方法
        void loadMoreData();
    }

}
