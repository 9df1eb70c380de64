package com.solsatro.cn.view.loadmore;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.base.BaseLoadAdapter;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

/**
 * 列表滑到底部时调用 BaseLoadAdapter.LoadingMore()
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private RecyclerView mRecyclerView;

    // 第三个参数调用处都是 false，未使用
    public LoadMoreScrollListener(Context context, RecyclerView recyclerView, boolean flag) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.canScrollVertically(1)) {
            return;
        }
        RecyclerView.Adapter adapter = mRecyclerView instanceof HeaderRecyclerView
                ? ((HeaderRecyclerView) mRecyclerView).getInnerAdapter() : mRecyclerView.getAdapter();
        // 刷新时列表先清空：空列表不算滑到底部，否则下一页和第一页同时请求
        if (adapter instanceof BaseLoadAdapter && ((BaseLoadAdapter) adapter).hasData()) {
            final BaseLoadAdapter loadAdapter = (BaseLoadAdapter) adapter;
            // 滚动回调里不宜改列表数据，post 出去再执行
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadAdapter.LoadingMore();
                }
            });
        }
    }
}
