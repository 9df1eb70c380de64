/*
 * Binds FeedBackActivity's annotated view fields by id and routes clicks on the commit button and
 * the record link to its click method. It releases all of these again on unbind.
 */
package com.solsatro.cn.mvp.personalcenter.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.MyGridView;
import com.solsatro.cn.view.TopViewLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View btCommitView;

  private View tvRecordView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The window's decor view is used as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, and the message names the
    // field.
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mFeedbackEt = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mFeedbackEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'mCommitBtn' and method 'click'");
    target.mCommitBtn = Utils.castView(view, R.id.bt_commit, "field 'mCommitBtn'", Button.class);
    // These views are kept so unbind can detach their listeners.
    btCommitView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a single tap reaches click only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'click'");
    tvRecordView = view;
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
    FeedBackActivity target = this.target;
    // A second unbind throws. The target is cleared first, then every field and listener, so the
    // activity's views are no longer referenced from here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;
    target.mFeedbackEt = null;
    target.mPhoneEt = null;
    target.mGridView = null;
    target.mCommitBtn = null;

    btCommitView.setOnClickListener(null);
    btCommitView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}
