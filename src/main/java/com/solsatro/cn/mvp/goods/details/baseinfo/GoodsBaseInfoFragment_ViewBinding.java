/*
 * Finds the fragment's seven views inside the given root view and assigns them to its fields;
 * unbind sets them back to null. Unlike the activity's binding it has only the two-argument form,
 * since a fragment has no window of its own and its caller supplies the inflated root.
 */
package com.solsatro.cn.mvp.goods.details.baseinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.MyListView;

public class GoodsBaseInfoFragment_ViewBinding implements Unbinder {
  private GoodsBaseInfoFragment target;

  @UiThread
  public GoodsBaseInfoFragment_ViewBinding(GoodsBaseInfoFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at once, with the field name in the message, rather
    // than leaving a null field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", MyListView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'mGoodsCodeTv'", TextView.class);
    target.mYearTv = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mYearTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTv'", TextView.class);
    target.mVolumeTv = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'mVolumeTv'", TextView.class);
    target.mPercentTv = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mPercentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBaseInfoFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mGoodsNameTv = null;
    target.mGoodsCodeTv = null;
    target.mYearTv = null;
    target.mTypeTv = null;
    target.mVolumeTv = null;
    target.mPercentTv = null;
  }
}
