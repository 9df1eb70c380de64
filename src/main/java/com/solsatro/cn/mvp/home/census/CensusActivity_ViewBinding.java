/*
 * Connects CensusActivity's @BindView fields and its click method to views in the inflated layout.
 * The constructor finds each required view by id and casts it, and wires both tab texts to
 * target.click through a debouncing listener. unbind later nulls those fields and removes the
 * listeners, and it can succeed only once.
 */
package com.solsatro.cn.mvp.home.census;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

public class CensusActivity_ViewBinding implements Unbinder {
  private CensusActivity target;

  /**
   * These two views are kept so unbind can still remove their click listeners after the target's
   * fields have been nulled.
   */
  private View censusTvView;
  private View stockRankTvView;

  @UiThread
  public CensusActivity_ViewBinding(CensusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CensusActivity_ViewBinding(final CensusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if an id is missing or the view has
    // another type, so the layout must contain every id looked up below.
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mCensusRl = Utils.findRequiredViewAsType(source, R.id.rl_census, "field 'mCensusRl'", RelativeLayout.class);
    target.mCensusRV = Utils.findRequiredViewAsType(source, R.id.rv_census, "field 'mCensusRV'", HeaderRecyclerView.class);
    target.mStockRankRl = Utils.findRequiredViewAsType(source, R.id.rl_stock_rank, "field 'mStockRankRl'", RelativeLayout.class);
    target.mStockRankRV = Utils.findRequiredViewAsType(source, R.id.rv_stock_rank, "field 'mStockRankRV'", HeaderRecyclerView.class);
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyLl'", LinearLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIv'", ImageView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    View view;
    // Each tab view is found once as a plain View, so the same instance is cast into the field and
    // also gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_census, "field 'mCensusTv' and method 'click'");
    target.mCensusTv = Utils.castView(view, R.id.tv_census, "field 'mCensusTv'", TextView.class);
    censusTvView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a burst
    // of taps reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_rank, "field 'mStockRankTv' and method 'click'");
    target.mStockRankTv = Utils.castView(view, R.id.tv_stock_rank, "field 'mStockRankTv'", TextView.class);
    stockRankTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CensusActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;
    target.mCensusRl = null;
    target.mCensusRV = null;
    target.mStockRankRl = null;
    target.mStockRankRV = null;
    target.mEmptyLl = null;
    target.mEmptyIv = null;
    target.mEmptyTv = null;
    target.mCensusTv = null;
    target.mStockRankTv = null;
    target.mBottomLl = null;

    censusTvView.setOnClickListener(null);
    censusTvView = null;
    stockRankTvView.setOnClickListener(null);
    stockRankTvView = null;
  }
}
