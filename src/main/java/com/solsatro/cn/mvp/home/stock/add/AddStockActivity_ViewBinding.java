/*
 * Connects AddStockActivity to its layout: it finds the top bar, the list and the two total
 * TextViews by id, stores them in the activity's fields, and sends taps on tv_submit to the
 * activity's click method. unbind undoes this and may run only once per binding.
 */
package com.solsatro.cn.mvp.home.stock.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

public class AddStockActivity_ViewBinding implements Unbinder {
  private AddStockActivity target;

  private View submitTvView;

  @UiThread public AddStockActivity_ViewBinding(AddStockActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public AddStockActivity_ViewBinding(final AddStockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // shows up at bind time.
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'",
        TopViewLayout.class);
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'",
            HeaderRecyclerView.class);
    target.mTotalNumTv = Utils.findRequiredViewAsType(source, R.id.tv_total_num,
        "field 'mTotalNumTv'", TextView.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_total_money,
        "field 'mTotalMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'click'");
    submitTvView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has just handled, which
    // limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    AddStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;
    target.mRecyclerView = null;
    target.mTotalNumTv = null;
    target.mTotalMoneyTv = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
