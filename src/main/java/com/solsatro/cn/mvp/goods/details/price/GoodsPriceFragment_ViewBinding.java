/*
 * Connects GoodsPriceFragment's annotated fields to views in its inflated layout, and taps on the
 * edit-price view to the fragment's click method. The constructor looks up each required view by
 * id, checks its type and assigns it. If a view is missing, the lookup throws, and the message
 * names the field or method that needed it. unbind undoes all of this exactly once.
 */
package com.solsatro.cn.mvp.goods.details.price;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.MyListView;

public class GoodsPriceFragment_ViewBinding implements Unbinder {
  private GoodsPriceFragment target;

  /**
   * The edit-price view is kept here so that unbind can remove its listener.
   */
  private View tvEditPriceView;

  @UiThread
  public GoodsPriceFragment_ViewBinding(final GoodsPriceFragment target, View source) {
    this.target = target;

    View view;
    target.mMemberLl = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'mMemberLl'", LinearLayout.class);
    target.mMemberListView = Utils.findRequiredViewAsType(source, R.id.list_member, "field 'mMemberListView'", MyListView.class);
    target.mGeneralLl = Utils.findRequiredViewAsType(source, R.id.ll_general, "field 'mGeneralLl'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", MyListView.class);
    target.mShopPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'mShopPriceTv'", TextView.class);
    target.mDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mDiscountPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_price, "method 'click'");
    tvEditPriceView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap starts EditPriceActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPriceFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets is what lets a repeated call be detected by the
    // check above.
    this.target = null;

    target.mMemberLl = null;
    target.mMemberListView = null;
    target.mGeneralLl = null;
    target.mListView = null;
    target.mShopPriceTv = null;
    target.mDiscountPriceTv = null;

    tvEditPriceView.setOnClickListener(null);
    tvEditPriceView = null;
  }
}
