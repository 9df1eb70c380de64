/*
 * Wires the edit-price screen's views into EditPriceActivity's fields and routes submit taps to
 * its click method. The two-argument constructor looks up each view by id under a root view and
 * stores it on the activity. The one-argument form uses the window's decor view as that root, so
 * the activity's content must already be set. unbind reverses this by nulling every bound field
 * and detaching the submit listener, and it may run only once per instance.
 */
package com.solsatro.cn.mvp.goods.details.price.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;

public class EditPriceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private EditPriceActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on the submit view.
   */
  private View tvSubmitView;

  @UiThread
  public EditPriceActivity_ViewBinding(EditPriceActivity target) {
    // Searching from the decor view finds any view inflated into this window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPriceActivity_ViewBinding(final EditPriceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mMemberLl = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'mMemberLl'", LinearLayout.class);
    target.mLeftNumEt1 = Utils.findRequiredViewAsType(source, R.id.et_left_num1, "field 'mLeftNumEt1'", EditText.class);
    target.mRightNumEt1 = Utils.findRequiredViewAsType(source, R.id.et_right_num1, "field 'mRightNumEt1'", EditText.class);
    target.mLadderPriceEt1 = Utils.findRequiredViewAsType(source, R.id.et_ladder_price1, "field 'mLadderPriceEt1'", EditText.class);
    target.mLeftNumTv2 = Utils.findRequiredViewAsType(source, R.id.tv_left_num2, "field 'mLeftNumTv2'", TextView.class);
    target.mRightNumEt2 = Utils.findRequiredViewAsType(source, R.id.et_right_num2, "field 'mRightNumEt2'", EditText.class);
    target.mLadderPriceEt2 = Utils.findRequiredViewAsType(source, R.id.et_ladder_price2, "field 'mLadderPriceEt2'", EditText.class);
    target.mNumEt1 = Utils.findRequiredViewAsType(source, R.id.et_num1, "field 'mNumEt1'", EditText.class);
    target.mPriceEt1 = Utils.findRequiredViewAsType(source, R.id.et_price1, "field 'mPriceEt1'", EditText.class);
    target.mGeneralLl = Utils.findRequiredViewAsType(source, R.id.ll_general, "field 'mGeneralLl'", LinearLayout.class);
    target.mLeftNumEt3 = Utils.findRequiredViewAsType(source, R.id.et_left_num3, "field 'mLeftNumEt3'", EditText.class);
    target.mRightNumEt3 = Utils.findRequiredViewAsType(source, R.id.et_right_num3, "field 'mRightNumEt3'", EditText.class);
    target.mLadderPriceEt3 = Utils.findRequiredViewAsType(source, R.id.et_ladder_price3, "field 'mLadderPriceEt3'", EditText.class);
    target.mLeftNumTv4 = Utils.findRequiredViewAsType(source, R.id.tv_left_num4, "field 'mLeftNumTv4'", TextView.class);
    target.mRightNumEt4 = Utils.findRequiredViewAsType(source, R.id.et_right_num4, "field 'mRightNumEt4'", EditText.class);
    target.mLadderPriceEt4 = Utils.findRequiredViewAsType(source, R.id.et_ladder_price4, "field 'mLadderPriceEt4'", EditText.class);
    target.mNumEt2 = Utils.findRequiredViewAsType(source, R.id.et_num2, "field 'mNumEt2'", EditText.class);
    target.mPriceEt2 = Utils.findRequiredViewAsType(source, R.id.et_price2, "field 'mPriceEt2'", EditText.class);
    target.mShopPriceEt = Utils.findRequiredViewAsType(source, R.id.et_shop_price, "field 'mShopPriceEt'", EditText.class);
    target.mDiscountPriceEt = Utils.findRequiredViewAsType(source, R.id.et_discount_price, "field 'mDiscountPriceEt'", EditText.class);
    // The submit view gets no field on the activity; it is looked up only to attach the listener
    // below, and a missing id throws just like the field lookups.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "method 'click'");
    tvSubmitView = view;
    // The debouncing listener drops further clicks until the main thread has run once more, so a
    // quick double tap reaches click a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPriceActivity target = this.target;
    // A second unbind fails here with an exception instead of nulling fields on an already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the views be released with the window even if the activity object is
    // still referenced elsewhere.
    target.mTopview = null;
    target.mMemberLl = null;
    target.mLeftNumEt1 = null;
    target.mRightNumEt1 = null;
    target.mLadderPriceEt1 = null;
    target.mLeftNumTv2 = null;
    target.mRightNumEt2 = null;
    target.mLadderPriceEt2 = null;
    target.mNumEt1 = null;
    target.mPriceEt1 = null;
    target.mGeneralLl = null;
    target.mLeftNumEt3 = null;
    target.mRightNumEt3 = null;
    target.mLadderPriceEt3 = null;
    target.mLeftNumTv4 = null;
    target.mRightNumEt4 = null;
    target.mLadderPriceEt4 = null;
    target.mNumEt2 = null;
    target.mPriceEt2 = null;
    target.mShopPriceEt = null;
    target.mDiscountPriceEt = null;

    // Clearing the listener drops the anonymous listener's captured reference to target.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
