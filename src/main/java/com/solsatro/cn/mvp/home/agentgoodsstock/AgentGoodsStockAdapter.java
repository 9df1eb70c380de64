/*
 * Turns each AgentGoodsStockModel into a list row and forwards taps and load-more requests to the
 * activity. The row data is read from the inherited mList, which is the activity's own list, so
 * the activity's changes show after it notifies. Type codes "0" and "1" become a label with a blue
 * or red gradient. Status codes "0", "1" and "2" become coloured status text. Any other code
 * leaves that field blank. The base class's load-more hook is passed to LoadMoreListener, and row
 * taps reach OnItemSelectedListener with the bound position.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

/**
 * 代购进货列表适配器
 */
class AgentGoodsStockAdapter extends BaseLoadAdapter<AgentGoodsStockModel> {
    private Context mContext;
    /**
     * Receives load-more requests. When it is null, LoadingMore does nothing.
     */
    private LoadMoreListener mListener;
    private OnItemSelectedListener mOnItemClickListener;

    public AgentGoodsStockAdapter(Context context, List<AgentGoodsStockModel> list, LoadMoreListener listener) {
        this.mContext = context;
        // Stores the caller's list reference, not a copy.
        this.mList = list;
        this.mListener = listener;
    }

    public void setOnItemClickListener(OnItemSelectedListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent only for layout params and without attaching; the RecyclerView
        // attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_agent_goods_apply, viewGroup, false));
    }

    /**
     * setBackground needs API 16, the level this annotation names.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AgentGoodsStockModel dataModel = mList.get(position);
        // A recycled row is cleared first, so an empty field does not show the previous item's.
        ((MyViewHolder) viewHolder).mNameTv.setText("");
        ((MyViewHolder) viewHolder).mTypeTv.setText("");
        ((MyViewHolder) viewHolder).mTypeTv.setBackground(null);
        ((MyViewHolder) viewHolder).mStateTv.setText("");
        ((MyViewHolder) viewHolder).mTimeTv.setText("");
        if (!TextUtils.isEmpty(dataModel.supplyName)) {
            ((MyViewHolder) viewHolder).mNameTv.setText(dataModel.supplyName);
        }
        // Any type other than "0" or "1" keeps the blank text and null background set above.
        if (!TextUtils.isEmpty(dataModel.type)) {
            if ("0".equals(dataModel.type)) {
                //普通
                ((MyViewHolder) viewHolder).mTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_horizontal_blue));
                ((MyViewHolder) viewHolder).mTypeTv.setText("普通");
            } else if ("1".equals(dataModel.type)) {
                //特约
                ((MyViewHolder) viewHolder).mTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_horizontal_red2));
                ((MyViewHolder) viewHolder).mTypeTv.setText("特约");
            }
        }
        // For example, province "A" and city "B" give "A B". A city alone gives " B" with a
        // leading space. Neither gives just the label.
        String addressStr = "";
        if (!TextUtils.isEmpty(dataModel.province)) {
            addressStr += dataModel.province;
        }
        if (!TextUtils.isEmpty(dataModel.city)) {
            addressStr += " " + dataModel.city;
        }
        ((MyViewHolder) viewHolder).mAddressTv.setText("所在地区：" + addressStr);
        ((MyViewHolder) viewHolder).mStockTv.setText("本次进货：" + dataModel.buyNum);

        // Text colour is not cleared above, but an unknown status leaves the text empty, so the
        // old colour has nothing to show on.
        if (!TextUtils.isEmpty(dataModel.status)) {
            if ("0".equals(dataModel.status)) {
                //待处理
                ((MyViewHolder) viewHolder).mStateTv.setText("待处理");
                ((MyViewHolder) viewHolder).mStateTv.setTextColor(Color.parseColor("#009EFE"));
            } else if ("1".equals(dataModel.status)) {
                //进货失败
                ((MyViewHolder) viewHolder).mStateTv.setText("进货失败");
                ((MyViewHolder) viewHolder).mStateTv.setTextColor(Color.parseColor("#F97556"));
            } else if ("2".equals(dataModel.status)) {
                //进货成功
                ((MyViewHolder) viewHolder).mStateTv.setText("进货成功");
                ((MyViewHolder) viewHolder).mStateTv.setTextColor(Color.parseColor("#3BBF1A"));
            }
        }
        if (!TextUtils.isEmpty(dataModel.createTime)) {
            ((MyViewHolder) viewHolder).mTimeTv.setText(dataModel.createTime);
        }

        ((MyViewHolder) viewHolder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check skips taps on a row whose index no longer exists, for example
                // after a reload has cleared the list before this row was bound again.
                if (mOnItemClickListener != null && position < mList.size()) {
                    mOnItemClickListener.onItemSelected(v, position);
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

    public interface LoadMoreListener {
        void loadMoreData();
    }

    /**
     * Looks up each row view once when the holder is created, so binding does not search the view
     * tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mNameTv;
        TextView mTypeTv;
        TextView mAddressTv;
        TextView mStockTv;
        TextView mStateTv;
        TextView mTimeTv;
        LinearLayout mLayout;


        @SuppressLint("WrongViewCast")
        public MyViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mTypeTv = itemView.findViewById(R.id.tv_type);
            mAddressTv = itemView.findViewById(R.id.tv_address);
            mStockTv = itemView.findViewById(R.id.tv_stock);
            mStateTv = itemView.findViewById(R.id.tv_state);
            mTimeTv = itemView.findViewById(R.id.tv_time);
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }

}
