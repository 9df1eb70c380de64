/*
 * Shows the goods of one stock purchase record in a RecyclerView. Each row inflates
 * item_stock_record_details and shows the item's name, quantity and unit price from the GoodsModel
 * at that position in the list. Taps on a row go, with the row position, to the listener set
 * through setOnItemClickListener.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord.details;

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

/**
 * 进货记录详情
 */

class StockDetailsAdapter extends BaseLoadAdapter<GoodsModel> {
    /**
     * Used both to inflate rows and to read the currency symbol string resource.
     */
    private Context mContext;

    public StockDetailsAdapter(Context context, List<GoodsModel> list) {
        super();
        mContext = context;
        // Only the list reference is stored, so later changes by the caller are seen at the next
        // bind.
        mList = list;
    }

    public void setOnItemClickListener(OnItemSelectedListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stays null until a listener is set, and taps are ignored while it is null.
     */
    private OnItemSelectedListener mOnItemClickListener;

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_stock_record_details, parent, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsModel goodsModel = mList.get(position);
        // Name and price are written only when non-empty; otherwise the row's text view keeps its
        // current text.
        if (!TextUtils.isEmpty(goodsModel.name)) {
            ((MyViewHolder) holder).mNameTv.setText(goodsModel.name);
        }
        ((MyViewHolder) holder).mStockTv.setText("本次进货：" + goodsModel.num + "瓶");
        if (!TextUtils.isEmpty(goodsModel.price))
            ((MyViewHolder) holder).mPriceTv.setText("进货单价：" + mContext.getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(goodsModel.price) + "元");

        ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, and the size check stops a tap from
                // passing an index past the end after the list has shrunk.
                if (mOnItemClickListener != null && position < mList.size()) {
                    mOnItemClickListener.onItemSelected(view, position);
                }

            }
        });
    }

    @Override
    public void LoadingMore() {

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mNameTv, mPriceTv, mStockTv;
        LinearLayout mLayout;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View view) {
            super(view);
            mNameTv = view.findViewById(R.id.tv_name);
            mPriceTv = view.findViewById(R.id.tv_price);
            mStockTv = view.findViewById(R.id.tv_stock);
            // Views are looked up once here and reused on every bind of this holder.
            mLayout = view.findViewById(R.id.item_layout);

        }
    }
}
