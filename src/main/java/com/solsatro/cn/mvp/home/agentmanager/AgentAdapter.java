/*
 * Renders agent rows with name, type badge, region, current stock and invitation status. It passes
 * row taps to an item listener and asks a load-more listener for the next page. Both listeners are
 * optional, and a missing one makes the matching action do nothing.
 */
package com.solsatro.cn.mvp.home.agentmanager;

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

class AgentAdapter extends BaseLoadAdapter<AgentModel> {
    private OnItemSelectedListener mOnItemClickListener;
    private Context mContext;
    /**
     * May be null; LoadingMore then returns without requesting anything.
     */
    private LoadMoreListener mListener;

    public interface LoadMoreListener{
        void loadMoreData();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout mLayout;
        TextView mNameTv;
        TextView mTypeTv;
        TextView mAddressTv;
        TextView mStockTv;
        TextView mStateTv;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mTypeTv = itemView.findViewById(R.id.tv_type);
            mAddressTv = itemView.findViewById(R.id.tv_address);
            mStockTv = itemView.findViewById(R.id.tv_stock);
            mStateTv = itemView.findViewById(R.id.tv_state);
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public AgentAdapter(Context context,List<AgentModel> list,LoadMoreListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_agent,parent,false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        AgentModel model = mList.get(position);
        // The name is written only when non-empty; this method never clears it.
        if (!TextUtils.isEmpty(model.supplyName)){
            ((MyViewHolder)holder).mNameTv.setText(model.supplyName);
        }
        // Type "0" gives a blue badge labelled as ordinary, and type "1" gives a red badge
        // labelled as special. Any other value leaves the badge text and background untouched.
        if ("0".equals(model.type)){
            ((MyViewHolder)holder).mTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_horizontal_blue));
            ((MyViewHolder)holder).mTypeTv.setText("普通");
        } else if ("1".equals(model.type)){
            ((MyViewHolder)holder).mTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_horizontal_red2));
            ((MyViewHolder)holder).mTypeTv.setText("特约");
        }
        // The region joins province and city with a space. For example, province A and city B give
        // "A B", only city B gives " B", and neither gives an empty region after the label.
        String address = "";
        if (!TextUtils.isEmpty(model.province)){
            address = address + model.province;
        }
        if (!TextUtils.isEmpty(model.city)){
            address = address + " " + model.city;
        }
        ((MyViewHolder)holder).mAddressTv.setText("所在地区："+ address);
        ((MyViewHolder)holder).mStockTv.setText("当前库存："+ model.sotreNum );
        // Status codes map to labels as follows: "0" invited, "1" declined, "2" enabled after a
        // successful invitation, "3" disabled. An empty or other value leaves the text as it was.
        if (!TextUtils.isEmpty(model.status)){
            if ("0".equals(model.status)){
                ((MyViewHolder)holder).mStateTv.setText("当前状态：已邀请");
            } else if ("1".equals(model.status)){
                ((MyViewHolder)holder).mStateTv.setText("当前状态：拒绝邀请");
            } else if ("2".equals(model.status)){
                ((MyViewHolder)holder).mStateTv.setText("当前状态：启用（成功邀请）");
            } else if ("3".equals(model.status)){
                ((MyViewHolder)holder).mStateTv.setText("当前状态：禁用");
            }
        }
        ((MyViewHolder)holder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time. The size check stops taps on stale rows
                // after the list shrank.
                if (null != mOnItemClickListener && position < mList.size()){
                    mOnItemClickListener.onItemSelected(v,position);
                }
            }
        });
    }

    @Override
    public void LoadingMore() {
        // Forwards the bottom-of-list request to the fragment's listener, which decides whether
        // another page exists.
        if (null == mListener){
            return;
        }
        mListener.loadMoreData();
    }

    public interface OnItemSelectedListener{
        void onItemSelected(View view, int pos);
    }
}
