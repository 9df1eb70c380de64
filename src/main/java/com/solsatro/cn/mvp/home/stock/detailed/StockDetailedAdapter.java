/*
 * Binds stock ledger rows to a RecyclerView on top of BaseLoadAdapter. Each row shows the goods
 * name, a signed and coloured amount picked by bizType, the remaining stock and the trade time.
 * Requests for more rows go to the LoadMoreListener, and row taps go to the OnItemSelectedListener
 * with the row's position.
 */
package com.solsatro.cn.mvp.home.stock.detailed;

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

class StockDetailedAdapter extends BaseLoadAdapter<StockDetailedModel> {
    private OnItemSelectedListener mOnItemClickListener;
    private Context mContext;
    /**
     * Receives load-more requests; when it is null, LoadingMore does nothing.
     */
    private LoadMoreListener mListener;

    /**
     * Stores a reference to the caller's list, not a copy, so rows the caller adds appear once it
     * notifies the adapter.
     */
    public StockDetailedAdapter(Context context, List<StockDetailedModel> list, LoadMoreListener loadMoreListener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = loadMoreListener;

    }

    public void setOnItemClickListener(OnItemSelectedListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches row views itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_stock_details, parent, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final StockDetailedModel model = mList.get(position);
        // The texts are emptied first, so fields with empty values do not keep what a recycled
        // holder showed before.
        ((MyViewHolder) holder).mNameTv.setText("");
        ((MyViewHolder) holder).mTypeTv.setText("");
        ((MyViewHolder) holder).mNumTv.setText("");
        ((MyViewHolder) holder).mTimeTv.setText("");
        // A null or empty name leaves the text cleared above.
        if (!TextUtils.isEmpty(model.goodsName)) {
            ((MyViewHolder) holder).mNameTv.setText(model.goodsName);
        }
        // "0" shows num with + in green. "1" and "2" show it with - in the f6e colour. Any other
        // value leaves the type and amount views empty.
        if (!TextUtils.isEmpty(model.bizType)) {
            //0进货 1充库存 2 发货
            if ("0".equals(model.bizType)) {
                ((MyViewHolder) holder).mTypeTv.setText("交易类型：进货");
                ((MyViewHolder) holder).mNumTv.setText("+" + model.num);
                ((MyViewHolder) holder).mNumTv.setTextColor(mContext.getResources().getColor(R.color.text_color_green_59));
            } else if ("1".equals(model.bizType)) {
                ((MyViewHolder) holder).mTypeTv.setText("交易类型：为经销商充库存");
                ((MyViewHolder) holder).mNumTv.setText("-" + model.num);
                ((MyViewHolder) holder).mNumTv.setTextColor(mContext.getResources().getColor(R.color.text_color_f6e));
            } else if ("2".equals(model.bizType)) {
                ((MyViewHolder) holder).mTypeTv.setText("交易类型：订单发货");
                ((MyViewHolder) holder).mNumTv.setText("-" + model.num);
                ((MyViewHolder) holder).mNumTv.setTextColor(mContext.getResources().getColor(R.color.text_color_f6e));
            }
        }

        ((MyViewHolder) holder).mStockTv.setText("剩余库存："+model.storeNum);

        // Likewise, a missing time leaves the row's time blank.
        if (!TextUtils.isEmpty(model.tradeTime)) {
            ((MyViewHolder) holder).mTimeTv.setText(model.tradeTime);
        }
        ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous row.
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time; the size check keeps a tap from
                // reporting an index past the end of the list.
                if (mOnItemClickListener != null && position < mList.size()) {
                    mOnItemClickListener.onItemSelected(view, position);
                }
            }
        });
    }

    @Override
    public void LoadingMore() {
        if (mListener == null) {
            return;
        }
        mListener.loadMoreData();
    }

    /**
     * Implemented by the activity to fetch the next page.
     */
    public interface LoadMoreListener {
        void loadMoreData();
    }

    /**
     * Receives the tapped row view and the position that row was bound at.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(View v, int position);
    }

    /**
     * Keeps the row's views so each bind reuses them instead of searching the row again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mNumTv;
        TextView mTypeTv;
        TextView mStockTv;
        TextView mTimeTv;
        LinearLayout mLayout;

        /**
         * The lint warning is suppressed, but the assignments still throw ClassCastException if the
         * layout uses other view types.
         */
        @SuppressLint("WrongViewCast")
        public MyViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mNumTv = itemView.findViewById(R.id.tv_num);
            mTypeTv = itemView.findViewById(R.id.tv_type);
            mStockTv = itemView.findViewById(R.id.tv_stock);
            mTimeTv = itemView.findViewById(R.id.tv_time);
            // The row's outer layout; it takes the click listener set in onBindItemViewHolder.
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
