/*
 * Binds MessageModel rows for the message list and reports taps, delete taps and load-more
 * requests to listeners handed in by the owner. The constructor stores the owner's list as the
 * inherited mList and uses it directly, so the owner's changes show once it notifies the adapter.
 * Each row shows either an unread marker or a read label, chosen by status, plus the title and
 * send time.
 */
package com.solsatro.cn.mvp.message;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseLoadAdapter;

import java.util.List;

public class MessageListAdapter extends BaseLoadAdapter<MessageModel> {

    private Context mContext;
    private OnItemSelectedListener mOnItemClickListener;
    private OnItemDeleteListener mOnItemDeleteListener;

    public void setOnItemClickListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemClickListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }

    private LoadMoreListener mListener;

    public interface LoadMoreListener {
        void loadMoreData();
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }

    public MessageListAdapter(Context context, List<MessageModel> list, LoadMoreListener listener, OnItemDeleteListener deleteListener) {
        this.mContext = context;
        // Keeps the caller's list reference itself, so both sides see the same contents.
        this.mList = list;
        this.mListener = listener;
        this.mOnItemDeleteListener = deleteListener;
    }

    /**
     * Returns null; rows are built by the onCreateViewHolder override further down instead.
     */
    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void LoadingMore() {
        if (null == mListener) {
            return;
        }
        mListener.loadMoreData();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_list, parent, false));
    }

    /**
     * Assumes every holder is a MyViewHolder, as created by onCreateViewHolder.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MessageModel model = mList.get(position);


        // Status "0" shows the unread marker and "1" the read label. Any other value, or an empty
        // one, leaves whatever visibility a recycled row had.
        if (!TextUtils.isEmpty(model.status)) {
            if ("0".equals(model.status)) {
                ((MyViewHolder) holder).mNoReadLl.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).mReadTv.setVisibility(View.GONE);
            } else if ("1".equals(model.status)) {
                ((MyViewHolder) holder).mNoReadLl.setVisibility(View.GONE);
                ((MyViewHolder) holder).mReadTv.setVisibility(View.VISIBLE);
            }
        }
        // An empty title or send time likewise leaves the recycled row's previous text in place.
        if (!TextUtils.isEmpty(model.title)) {
            ((MyViewHolder) holder).mTitleTv.setText(model.title);

        }
        if (!TextUtils.isEmpty(model.sendTime)) {
            ((MyViewHolder) holder).mTimeTv.setText(model.sendTime);

        }


        ((MyViewHolder) holder).mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured at bind time. The size check keeps a stale
                // position from pointing past the end of the list after rows were removed.
                if (mOnItemDeleteListener!=null && position<mList.size()){
                    mOnItemDeleteListener.onItemDelete(v,position);
                }
            }
        });

        ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null && position<mList.size()){
                    mOnItemClickListener.onItemSelected(v,position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up each row's views once, when the holder is created, so binding only has to set
     * values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mNoReadLl;
        TextView mReadTv;
        TextView mTitleTv;
        TextView mTimeTv;
        ImageView mArrowIv;
        TextView mDeleteTv;
        LinearLayout mLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            mNoReadLl = itemView.findViewById(R.id.ll_no_read);
            mReadTv = itemView.findViewById(R.id.tv_read);
            mTitleTv = itemView.findViewById(R.id.tv_title);
            mTimeTv = itemView.findViewById(R.id.tv_time);
            mArrowIv = itemView.findViewById(R.id.iv_arrow);
            mDeleteTv = itemView.findViewById(R.id.tv_delete);
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }



}
