/*
 * Renders sale rows for the sales list on top of BaseLoadAdapter, which holds mList and the
 * loading state. CensusActivity passes in its own list and itself as LoadMoreListener. The
 * activity appends to that list and calls notifyDataSetChanged, and LoadingMore forwards to
 * censusLoadMoreData to fetch the next page. Row clicks go to an optional OnItemSelectedListener.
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
import com.solsatro.cn.utils.StringUtil;

import java.util.List;

/**
 * 卖出明细Adapter
 */
class CensusAdapter extends BaseLoadAdapter<SaleModel> {
    private Context mContext;
    private LoadMoreListener mListener;

    /**
     * Keeps the caller's list object itself, so rows the caller adds show up after a notify.
     */
    public CensusAdapter(Context context, List<SaleModel> list, LoadMoreListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    /**
     * May be left null; the row click handler checks for this before calling it.
     */
    private OnItemSelectedListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_census, parent, false));
    }

    /**
     * Binds mList at position to the holder, which is cast to MyViewHolder, so only rows created
     * by setItemViewHolder may reach this method. The price line is built as "单价：" plus
     * StringUtil.updateMoney(price) plus "/瓶".
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // An empty text field is cleared, so a reused row shows nothing of the sale bound before.
        // num is an int and is always written, e.g. 6 shows as "6瓶".
        SaleModel dataModel = mList.get(position);

        if (!TextUtils.isEmpty(dataModel.name)) {
            ((MyViewHolder) holder).mGoodsNameTv.setText(dataModel.name);
        } else {
            ((MyViewHolder) holder).mGoodsNameTv.setText("");
        }

        ((MyViewHolder) holder).mNumTv.setText(dataModel.num + "瓶");

        if (!TextUtils.isEmpty(dataModel.orderNo)) {
            ((MyViewHolder) holder).mOrderNumTv.setText("订单号：" + dataModel.orderNo);
        } else {
            ((MyViewHolder) holder).mOrderNumTv.setText("");
        }

        if (!TextUtils.isEmpty(dataModel.price)) {
            ((MyViewHolder) holder).mPriceTv.setText("单价：" + StringUtil.updateMoney(dataModel.price) + "/瓶");
        } else {
            ((MyViewHolder) holder).mPriceTv.setText("");
        }

        if (!TextUtils.isEmpty(dataModel.createTime)) {
            ((MyViewHolder) holder).mTimeTv.setText(dataModel.createTime);
        } else {
            ((MyViewHolder) holder).mTimeTv.setText("");
        }


        ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null && position < mList.size()) {
                    mOnItemClickListener.onItemSelected(view, position);
                }
            }
        });
    }

    /**
     * Does nothing when no listener was given; otherwise asks the activity for the next sales
     * page.
     */
    @Override
    public void LoadingMore() {
        if (mListener == null)
            return;

        mListener.censusLoadMoreData();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }

    public interface LoadMoreListener {
        void censusLoadMoreData();
    }

    /**
     * Looks up the row's views once per inflated row, so binding needs no findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mGoodsNameTv;
        TextView mNumTv;
        TextView mOrderNumTv;
        TextView mPriceTv;
        TextView mTimeTv;
        LinearLayout mLayout;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View itemView) {
            super(itemView);
            mGoodsNameTv = itemView.findViewById(R.id.tv_goods_name);
            mNumTv = itemView.findViewById(R.id.tv_num);
            mOrderNumTv = itemView.findViewById(R.id.tv_order_num);
            mPriceTv = itemView.findViewById(R.id.tv_price);
            mTimeTv = itemView.findViewById(R.id.tv_time);
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }

}
