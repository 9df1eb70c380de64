/*
 * Fills the fragment's view fields from a root view supplied by the caller, and attaches a
 * debounced click listener to ten rows. Every listener forwards to the fragment's click method,
 * which picks an action by view id. The clickable views are kept in fields so that unbind can
 * detach their listeners before it drops the references. There is only a two-argument constructor,
 * so the root view must come from whoever creates the binding.
 */
package com.solsatro.cn.mvp.personalcenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  private PersonalCenterFragment target;

  /**
   * Each clickable view is stored so that unbind can clear its listener; these fields are not used
   * for anything else.
   */
  private View rlAgentView;

  private View llInfoView;

  private View llEditView;

  private View llGoodsApplyView;

  private View llRetailView;

  private View llStockView;

  private View llSupplierView;

  private View llFeedbackView;

  private View llSetView;

  private View llHelpCenterView;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type. A
    // layout change that removes one of these ids therefore fails when the binding is created.
    target.mReFreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mReFreshLayout'", SwipeRefreshLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    target.mStockTv = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mStockTv'", TextView.class);
    target.mGoodsNameTv1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_name1, "field 'mGoodsNameTv1'", TextView.class);
    target.mNumTv1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'mNumTv1'", TextView.class);
    target.mUnitTv1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'mUnitTv1'", TextView.class);
    target.mGoodsNameTv2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_name2, "field 'mGoodsNameTv2'", TextView.class);
    target.mNumTv2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'mNumTv2'", TextView.class);
    target.mUnitTv2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'mUnitTv2'", TextView.class);
    target.mStockNumTv = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'mStockNumTv'", TextView.class);
    target.mSupplierNameTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'mSupplierNameTv'", TextView.class);
    target.mAgentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_num, "field 'mAgentNumTv'", TextView.class);
    // rl_agent is both a bound field and a click target, so it is found once and then cast for the
    // field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.rl_agent, "field 'mAgentRl' and method 'click'");
    target.mAgentRl = Utils.castView(view, R.id.rl_agent, "field 'mAgentRl'", RelativeLayout.class);
    rlAgentView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed through unchanged, because click decides what to open from
        // view.getId().
        target.click(p0);
      }
    });
    // The remaining rows have only click handlers and no field in the fragment, so they are found
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'click'");
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'click'");
    llEditView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_goods_apply, "method 'click'");
    llGoodsApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supplier, "method 'click'");
    llSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The retail row is bound like the others, but click may ignore the tap when the cached user
    // id is missing.
    view = Utils.findRequiredView(source, R.id.ll_retail, "method 'click'");
    llRetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'click'");
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_center, "method 'click'");
    llHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'click'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // A second unbind throws, because target is set to null before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's views be garbage-collected while the fragment itself
    // stays alive.
    target.mReFreshLayout = null;
    target.mNameTv = null;
    target.mTypeTv = null;
    target.mPhoneTv = null;
    target.mStockTv = null;
    target.mGoodsNameTv1 = null;
    target.mNumTv1 = null;
    target.mUnitTv1 = null;
    target.mGoodsNameTv2 = null;
    target.mNumTv2 = null;
    target.mUnitTv2 = null;
    target.mStockNumTv = null;
    target.mSupplierNameTv = null;
    target.mAgentNumTv = null;
    target.mAgentRl = null;

    // Each listener captures the fragment as target, so removing it means the detached views no
    // longer keep the fragment reachable.
    rlAgentView.setOnClickListener(null);
    rlAgentView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
    llStockView.setOnClickListener(null);
    llStockView = null;
    llGoodsApplyView.setOnClickListener(null);
    llGoodsApplyView = null;
    llSupplierView.setOnClickListener(null);
    llSupplierView = null;
    llRetailView.setOnClickListener(null);
    llRetailView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llHelpCenterView.setOnClickListener(null);
    llHelpCenterView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
  }
}
