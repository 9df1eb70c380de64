/*
 * Appends one footer row after the list items unless it is hidden. The row at position
 * mList.size() shows the load state, and every earlier position goes to the subclass's holder
 * methods. setLoading and setLastedStatus change that state and redraw only the footer row. mList
 * is never assigned here; subclasses set it.
 */
package com.solsatro.cn.base;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;

import java.util.List;

/**
 * 带“加载更多”底部栏的列表适配器：列表滑到底部时回调 LoadingMore()
 */
public abstract class BaseLoadAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The value -1 keeps the footer type apart from the 0 returned for every list item.
     */
    private static final int TYPE_BOTTOM = -1;

    protected List<T> mList;
    private boolean mLoading;
    private boolean mLasted;
    private boolean mHideBottom;
    private int mBottomHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected abstract RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 列表滑到底部
     */
    public abstract void LoadingMore();

    @Override
    public int getItemViewType(int position) {
        // With three items and the footer shown, positions 0 to 2 are items and position 3 is the
        // footer.
        return !mHideBottom && position == mList.size() ? TYPE_BOTTOM : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BOTTOM) {
            TextView bottom = new TextView(parent.getContext());
            // The height is read when a footer holder is created, so setBottomHeight affects only
            // footers created afterwards.
            bottom.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBottomHeight));
            bottom.setGravity(Gravity.CENTER);
            bottom.setTextColor(parent.getResources().getColor(R.color.text_color_9b));
            return new BottomViewHolder(bottom);
        }
        return setItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BottomViewHolder) {
            String text = "";
            // An empty list shows a blank footer; otherwise the end-of-data state takes precedence
            // over loading.
            if (mList.size() > 0) {
                text = mLasted ? "没有更多了" : mLoading ? "正在加载..." : "上拉加载更多";
            }
            ((TextView) holder.itemView).setText(text);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mHideBottom ? mList.size() : mList.size() + 1;
    }

    /**
     * 列表里有数据（底部栏不算）
     */
    public boolean hasData() {
        return mList != null && !mList.isEmpty();
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
        // Starting or stopping a load clears the end-of-data flag.
        mLasted = false;
        notifyBottom();
    }

    /**
     * 没有更多数据（不再有请求在加载）
     */
    public void setLastedStatus() {
        mLasted = true;
        mLoading = false;
        notifyBottom();
    }

    public void setBottomHeight(int height) {
        mBottomHeight = height;
    }

    public void hideBottomViewHolder(boolean hide) {
        // This changes getItemCount without notifying the RecyclerView, so the change shows on the
        // next refresh the caller triggers.
        mHideBottom = hide;
    }

    private void notifyBottom() {
        // The footer is refreshed only when it exists, that is, when the count exceeds the list
        // size.
        if (mList != null && getItemCount() > mList.size()) {
            notifyItemChanged(mList.size());
        }
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {
        BottomViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
