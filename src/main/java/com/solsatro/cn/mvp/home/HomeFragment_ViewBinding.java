/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's matching field, and attaches click listeners to seven views that all
 * forward to HomeFragment.click. unbind undoes this by clearing the fields and detaching the
 * listeners, and it can be called only once per binding.
 */
package com.solsatro.cn.mvp.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.CircleImageView;
import com.solsatro.cn.view.MyGridView;
import com.solsatro.cn.view.MyListView;
import com.solsatro.cn.view.autorecyclerview.AutoScrollRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing or the view has another type, naming the
        // field in the message, so a mismatch with the layout fails at bind time.
        target.mReFreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mReFreshLayout'", SwipeRefreshLayout.class);
        target.mImageIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageIv'", CircleImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
        // tv_add is both a field and a click target, so the view is found once, cast for the
        // field, and kept in addTvView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddTv' and method 'click'");
        target.mAddTv = Utils.castView(view, R.id.tv_add, "field 'mAddTv'", TextView.class);
        addTvView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a quick double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mOrderTv = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mOrderTv'", TextView.class);
        target.mSaleTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_sale_total, "field 'mSaleTotalTv'", TextView.class);
        target.mStockTv = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mStockTv'", TextView.class);
        target.mNoticeLl = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mNoticeLl'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", AutoScrollRecyclerView.class);
        target.mStateTv = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mStateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_goods_stock, "field 'mGoodsStockLl' and method 'click'");
        target.mGoodsStockLl = Utils.castView(view, R.id.ll_goods_stock, "field 'mGoodsStockLl'", LinearLayout.class);
        llGoodsStockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", MyListView.class);
        target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mOrderNumTv'", TextView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
        // ll_today_order has no field in the fragment, so it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_today_order, "method 'click'");
        llTodayOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sale_total, "method 'click'");
        llSaleTotalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_stock, "method 'click'");
        llStockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "method 'click'");
        llOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_stock_goods, "method 'click'");
        llStockGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * These references are kept only so that unbind can detach the click listeners.
     */
    private View addTvView;

    private View llGoodsStockView;

    private View llTodayOrderView;

    private View llSaleTotalView;

    private View llStockView;

    private View llOrderView;

    private View llStockGoodsView;

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its views once the binding is released.
        target.mReFreshLayout = null;
        target.mImageIv = null;
        target.mNameTv = null;
        target.mAddTv = null;
        target.mOrderTv = null;
        target.mSaleTotalTv = null;
        target.mStockTv = null;
        target.mNoticeLl = null;
        target.mRecyclerView = null;
        target.mStateTv = null;
        target.mGoodsStockLl = null;
        target.mListView = null;
        target.mOrderNumTv = null;
        target.mGridView = null;


        // Each listener captures the fragment, so removing the listeners breaks the links from the
        // views back to it.
        addTvView.setOnClickListener(null);
        addTvView = null;
        llGoodsStockView.setOnClickListener(null);
        llGoodsStockView = null;
        llTodayOrderView.setOnClickListener(null);
        llTodayOrderView = null;
        llSaleTotalView.setOnClickListener(null);
        llSaleTotalView = null;
        llStockView.setOnClickListener(null);
        llStockView = null;
        llOrderView.setOnClickListener(null);
        llOrderView = null;
        llStockGoodsView.setOnClickListener(null);
        llStockGoodsView = null;
    }
}
