/*
 * Puts AgentDetailsActivity's five bound views into its fields and routes clicks on the upgrade
 * and toggle buttons to its click method. unbind undoes both. The two clickable views are also
 * stored here so their listeners can be removed later. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, which ignores further clicks until the current one has been handled.
 * The one-argument constructor searches the activity window's decor view.
 */
package com.solsatro.cn.mvp.home.agentmanager.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

public class AgentDetailsActivity_ViewBinding implements Unbinder {
  private AgentDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view after the target's fields are
   * cleared.
   */
  private View tvUpgradeAgentView;

  private View tvForbiddenView;

  @UiThread
  public AgentDetailsActivity_ViewBinding(AgentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentDetailsActivity_ViewBinding(final AgentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", HeaderRecyclerView.class);
    // A plain lookup comes first because both the field and the listener need the view. castView
    // then checks the type for the field, and the message names both the field and the method for
    // the error.
    view = Utils.findRequiredView(source, R.id.tv_upgrade_agent, "field 'mUpgradeAgentTv' and method 'click'");
    target.mUpgradeAgentTv = Utils.castView(view, R.id.tv_upgrade_agent, "field 'mUpgradeAgentTv'", TextView.class);
    tvUpgradeAgentView = view;
    // Both buttons call the same click method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forbidden, "field 'mForbiddenTv' and method 'click'");
    target.mForbiddenTv = Utils.castView(view, R.id.tv_forbidden, "field 'mForbiddenTv'", TextView.class);
    tvForbiddenView = view;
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
    AgentDetailsActivity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;
    target.mRecyclerView = null;
    target.mUpgradeAgentTv = null;
    target.mForbiddenTv = null;
    target.mBottomLl = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // click handlers.
    tvUpgradeAgentView.setOnClickListener(null);
    tvUpgradeAgentView = null;
    tvForbiddenView.setOnClickListener(null);
    tvForbiddenView = null;
  }
}
