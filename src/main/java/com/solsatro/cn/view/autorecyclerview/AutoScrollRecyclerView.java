package com.solsatro.cn.view.autorecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页公告条，滚动由 HomeFragment 的定时器驱动
 */
public class AutoScrollRecyclerView extends RecyclerView {

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
