/*
 * Binds each OrderModel to an order card in a RecyclerView list that gets its paging support from
 * BaseLoadAdapter. A card shows the buyer nickname, pay and delivery labels decoded from status
 * codes, the creation time, the total amount, and a nested goods list filled by
 * OrderListViewAdapter. Clicks on the card or on any goods row go through OnItemSelectedListener
 * with the order's position. The base class's LoadingMore call is forwarded to LoadMoreListener,
 * which the owning fragment implements to fetch the next page.
 */
package com.solsatro.cn.mvp.home.ordermanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseLoadAdapter;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.view.MyListView;

import java.util.List;

/**
 * 订单列表数据适配器
 */

class OrderAdapter extends BaseLoadAdapter<OrderModel> {

    private Context mContext;
    private LoadMoreListener mListener;//加载更多监听接口
    private OnItemSelectedListener mOnItemClickListener;

    /**
     * Keeps the caller's list object itself, not a copy, so rows the caller adds or clears show up
     * here once notifyDataSetChanged is called.
     */
    public OrderAdapter(Context context, List<OrderModel> data, LoadMoreListener listener) {
        this.mContext = context;
        this.mList = data;
        this.mListener = listener;
    }

    /**
     * 列表点击监听事件
     */
    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }

    /**
     * 设置列表点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_order against parent for its layout params but with attachToRoot false,
        // since RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final OrderModel model = mList.get(position);
        // An empty nickname writes an empty string, so a reused holder does not keep the previous
        // order's name.
        if (!TextUtils.isEmpty(model.nickName)) {
            ((MyViewHolder) holder).mNameTv.setText(model.nickName);
        } else {
            ((MyViewHolder) holder).mNameTv.setText("");
        }

        if (!TextUtils.isEmpty(model.payStatus)) {
            // Maps the pay code to its label, for example "1" gives 已支付; the codes are the ones
            // listed on OrderModel.payStatus.
            if ("0".equals(model.payStatus)) {
                ((MyViewHolder) holder).mPayStateTv.setText("未支付");
            } else if ("1".equals(model.payStatus)) {
                ((MyViewHolder) holder).mPayStateTv.setText("已支付");
            }else if ("2".equals(model.payStatus)) {
                ((MyViewHolder) holder).mPayStateTv.setText("货到付款");
            }

        }
        if (!TextUtils.isEmpty(model.expressStatus)) {
            // Maps delivery codes 0 to 4 to their labels, for example "2" gives 已发货.
            if ("0".equals(model.expressStatus)) {
                ((MyViewHolder) holder).mLogisticsStateTv.setText("待发货");
            } else if ("1".equals(model.expressStatus)) {
                ((MyViewHolder) holder).mLogisticsStateTv.setText("配货中");
            }else if ("2".equals(model.expressStatus)) {
                ((MyViewHolder) holder).mLogisticsStateTv.setText("已发货");
            }else if ("3".equals(model.expressStatus)) {
                ((MyViewHolder) holder).mLogisticsStateTv.setText("已完成");
            }else if ("4".equals(model.expressStatus)) {
                ((MyViewHolder) holder).mLogisticsStateTv.setText("异常");
            }
        }
        if (!TextUtils.isEmpty(model.createTime)) {
            ((MyViewHolder) holder).mTimeTv.setText(model.createTime);
        }

        // A fresh goods adapter is built on every bind because the holder may now show a different
        // order; with no goods the nested list is taken out of layout with GONE.
        if (model.goodsInfoList != null && model.goodsInfoList.size() > 0) {
            OrderListViewAdapter adapter = new OrderListViewAdapter(mContext, model.goodsInfoList);
            ((MyViewHolder) holder).mListView.setAdapter(adapter);
            ((MyViewHolder) holder).mListView.setVisibility(View.VISIBLE);
        } else {
            ((MyViewHolder) holder).mListView.setVisibility(View.GONE);
        }

        // Shows the amount as the money_symbol string followed by whatever StringUtil.updateMoney
        // returns for the raw value.
        if (!TextUtils.isEmpty(model.totalAmount)) {
            ((MyViewHolder) holder).mMoneyTv.setText(mContext.getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(model.totalAmount));
        }

        ((MyViewHolder) holder).mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // position is captured at bind time; the size check stops the callback when the
                // list has shrunk since then, such as after the fragment clears it for a reload.
                if (mOnItemClickListener != null && position < mList.size()) {
                    mOnItemClickListener.onItemSelected(view, position);
                }
            }
        });

        ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && position < mList.size()) {
                    mOnItemClickListener.onItemSelected(v, position);
                }
            }
        });
    }

    /**
     * BaseLoadAdapter's hook for fetching the next page; with no listener it does nothing.
     */
    @Override
    public void LoadingMore() {
        if (mListener == null) {
            return;
        }
        mListener.loadMoreData();
    }

    //加载更多数据接口
    public interface LoadMoreListener {
        void loadMoreData();
    }

    /**
     * Looks up each card view once per inflated row, so binds only set content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mHeadIv;
        TextView mNameTv;
        TextView mPayStateTv;
        TextView mLogisticsStateTv;
        TextView mTimeTv;
        MyListView mListView;
        TextView mMoneyTv;
        LinearLayout mLayout;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View view) {
            super(view);
            mHeadIv = itemView.findViewById(R.id.iv_head);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mPayStateTv = itemView.findViewById(R.id.tv_pay_state);
            mLogisticsStateTv = itemView.findViewById(R.id.tv_logistics_state);
            mTimeTv = itemView.findViewById(R.id.tv_time);
            mListView = itemView.findViewById(R.id.list);
            mMoneyTv = itemView.findViewById(R.id.tv_money);
            mLayout = itemView.findViewById(R.id.item_layout);
        }

    }
}
