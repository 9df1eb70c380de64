/*
 * Binds message titles into a RecyclerView through the base load adapter, reading the shared mList
 * field. When there are more than two messages, getItemCount reports Integer.MAX_VALUE and
 * onBindItemViewHolder wraps each position with a modulo, so the rows repeat without end. Clicks
 * go to the listener set by setOnItemClickListener.
 */
package com.solsatro.cn.mvp.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseLoadAdapter;
import com.solsatro.cn.mvp.message.MessageModel;

import java.util.List;

/**
 * 自定义adapter
 */
class HomeAdapter extends BaseLoadAdapter<MessageModel> {
    private Activity mContext;
    private OnItemSelectedListener mOnItemClickListener;

    public HomeAdapter(Activity context, List<MessageModel> list) {
        mContext = context;
        // The list is stored, not copied, so the caller's later edits show up on the next bind.
        mList = list;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void LoadingMore() {

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (mList != null && mList.size() > 0) {
            //将数值赋给holder中的变量.
            final MessageModel model = mList.get(pos % mList.size());
            // A null or blank title empties the text view, so a reused row keeps no old title.
            if (null != model.title && !TextUtils.isEmpty(model.title.trim())) {
                ((MyViewHolder) holder).mDescTv.setText(model.title);
            } else {
                ((MyViewHolder) holder).mDescTv.setText("");
            }
            ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The listener receives the unwrapped position, so a receiver that indexes
                        // the list must apply the same modulo.
                        mOnItemClickListener.onItemSelected(v, pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With one or two messages the real count is returned, so a short list does not repeat.
        if (mList.size() > 2) {
            return Integer.MAX_VALUE;
        } else {
            return mList.size();
        }
    }

    /**
     * 自定义holder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayout;
        TextView mDescTv;

        public MyViewHolder(View view) {
            super(view);
            mDescTv = view.findViewById(R.id.tv_desc);
            mLayout= view.findViewById(R.id.item_layout);
        }
    }
}
