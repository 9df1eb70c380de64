/*
 * Binds HelpCenterModel entries into item_help_center rows on top of BaseLoadAdapter, which holds
 * the inherited mList. Each row shows its title and hides its divider when it is last, and
 * forwards taps to the item listener with its position. When the base adapter asks for more data,
 * LoadingMore passes the request to the LoadMoreListener.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter;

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

class HelpCenterAdapter extends BaseLoadAdapter<HelpCenterModel> {

    private Context mContext;
    private LoadMoreListener mListener;
    private OnItemSelectedListener mOnItemClickListener;

    public interface LoadMoreListener {
        void loadMoreData();
    }

    /**
     * 点击每条数据的监听接口
     */
    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.mOnItemClickListener = listener;
    }

    public HelpCenterAdapter(Context context, List<HelpCenterModel> list, LoadMoreListener listener) {
        this.mContext = context;
        // Stores the caller's list itself in the inherited field, so changes the caller makes to
        // it show after a notify.
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public void LoadingMore() {
        // Without a listener, a load-more request is silently dropped.
        if (mListener == null) {
            return;
        }
        mListener.loadMoreData();
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup viewGroup, int layoutId) {
        // Inflated against the parent without attaching, so the RecyclerView adds the row itself
        // with the row's XML layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_help_center, viewGroup, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleTv;
        View mLine;
        LinearLayout mLayout;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View view) {
            super(view);
            mTitleTv = view.findViewById(R.id.title);
            mLine = view.findViewById(R.id.line);
            mLayout = view.findViewById(R.id.item_layout);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HelpCenterModel model = mList.get(position);
        // An empty or null title shows no text, not the one the holder showed before.
        if (!TextUtils.isEmpty(model.title)) {
            ((MyViewHolder) holder).mTitleTv.setText(model.title);
        } else {
            ((MyViewHolder) holder).mTitleTv.setText("");
        }


        // Only the last row hides its divider; with 3 items, position 2 hides it and positions 0
        // and 1 show it.
        if (position >= mList.size() - 1) {
            ((MyViewHolder) holder).mLine.setVisibility(View.GONE);
        } else {
            ((MyViewHolder) holder).mLine.setVisibility(View.VISIBLE);
        }

        ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed at bind time, so the size check skips taps whose index no
                // longer exists after the list shrank.
                if (mOnItemClickListener != null && position < mList.size()) {
                    mOnItemClickListener.onItemSelected(view, position);
                }
            }
        });
    }
}
