/*
 * Puts AgentManagerActivity's top bar, tab strip and pager into its fields by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the other accepts any root view. findRequiredViewAsType throws if an id is absent or the view
 * has the wrong type, and the quoted field name is used in that error.
 */
package com.solsatro.cn.mvp.home.agentmanager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.PagerSlidingTabStrip;
import com.solsatro.cn.view.TopViewLayout;

public class AgentManagerActivity_ViewBinding implements Unbinder {
  private AgentManagerActivity target;

  @UiThread
  public AgentManagerActivity_ViewBinding(AgentManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentManagerActivity_ViewBinding(AgentManagerActivity target, View source) {
    this.target = target;

    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", PagerSlidingTabStrip.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentManagerActivity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still marks the binding as
    // used.
    this.target = null;

    target.mTopview = null;
    target.mTab = null;
    target.mViewpager = null;
  }
}
