/*
 * Connects SupplierActivity's annotated view fields and its click handler to views in its layout,
 * and later undoes that connection. The constructor looks up each view by id and casts it to the
 * field's type. It also attaches a debouncing listener to the "look" view that forwards taps to
 * the activity's click method. unbind clears every field and the listener, and it may run only
 * once per binding.
 */
package com.solsatro.cn.mvp.personalcenter.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;

public class SupplierActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null in unbind, and that null marks the binding as
   * cleared.
   */
  private SupplierActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View tvLookView;

  @UiThread
  public SupplierActivity_ViewBinding(SupplierActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierActivity_ViewBinding(final SupplierActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type. The quoted text
    // names the field in that error.
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mAreaTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mContactsTv = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'mContactsTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    target.mWeChatNumTv = Utils.findRequiredViewAsType(source, R.id.tv_wechat_num, "field 'mWeChatNumTv'", TextView.class);
    target.mLandLineTv = Utils.findRequiredViewAsType(source, R.id.tv_land_line, "field 'mLandLineTv'", TextView.class);
    target.mAddWeChatPicTv = Utils.findRequiredViewAsType(source, R.id.tv_add_wechat_pic, "field 'mAddWeChatPicTv'", TextView.class);
    target.mWeChatIv = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mWeChatIv'", ImageView.class);
    target.mAddAliPayPicTv = Utils.findRequiredViewAsType(source, R.id.tv_add_alipay_pic, "field 'mAddAliPayPicTv'", TextView.class);
    target.mAliPayIv = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mAliPayIv'", ImageView.class);
    target.mBankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mBankNumTv'", TextView.class);
    target.mBankTv = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mBankTv'", TextView.class);
    target.mAccountNameTv = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mAccountNameTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_look, "method 'click'");
    tvLookView = view;
    // The debouncing listener ignores clicks that arrive before the previous click's handling is
    // re-enabled. Rapid taps therefore open a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener holds the activity, which is why unbind detaches it.
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopview = null;
    target.mNameTv = null;
    target.mAreaTv = null;
    target.mAddressTv = null;
    target.mContactsTv = null;
    target.mPhoneTv = null;
    target.mWeChatNumTv = null;
    target.mLandLineTv = null;
    target.mAddWeChatPicTv = null;
    target.mWeChatIv = null;
    target.mAddAliPayPicTv = null;
    target.mAliPayIv = null;
    target.mBankNumTv = null;
    target.mBankTv = null;
    target.mAccountNameTv = null;

    // Removing the listener drops the listener's hold on the activity once bindings are cleared.
    tvLookView.setOnClickListener(null);
    tvLookView = null;
  }
}
