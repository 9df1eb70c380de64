/*
 * Binds the edit-info activity's layout views into its fields and routes taps on seven views to
 * its single click method, then undoes all of it in unbind. The constructor looks up each view by
 * resource id under the source view, casting it where the activity field is typed. It keeps each
 * clickable view in a field of its own so unbind can detach its listener later. Every listener
 * forwards the tapped view to target.click, so the activity tells taps apart by view id. unbind
 * may run only once, because a second call finds target null and throws.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and cleared in unbind; null here means the bindings
   * were already cleared.
   */
  private EditInfoActivity target;

  /**
   * Clickable views are held apart from the activity's fields so unbind can remove their
   * listeners, including views such as the bank row and submit button that have no field at all.
   */
  private View areaTvClick;

  private View addWeChatPicClick;

  private View deleteWeChatClick;

  private View addAliPayPicClick;

  private View deleteAliPayClick;

  private View bankClick;

  private View submitClick;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is absent from the layout or has the wrong type,
    // ButterKnife's Utils throws, quoting the description string, so layout ids and fields must
    // stay in step.
    target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // kept as the listener holder.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mAreaTv' and method 'click'");
    target.mAreaTv = Utils.castView(view, R.id.tv_area, "field 'mAreaTv'", TextView.class);
    areaTvClick = view;
    // The debouncing listener ignores a click that follows too closely after one already handled,
    // so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddressEt'", EditText.class);
    target.mContactsEt = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'mContactsEt'", EditText.class);
    target.mWeChatNumEt = Utils.findRequiredViewAsType(source, R.id.et_wechat_num, "field 'mWeChatNumEt'", EditText.class);
    target.mLandLineEt = Utils.findRequiredViewAsType(source, R.id.et_land_line, "field 'mLandLineEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_wechat_pic, "field 'mAddWeChatPicTv' and method 'click'");
    target.mAddWeChatPicTv = Utils.castView(view, R.id.tv_add_wechat_pic, "field 'mAddWeChatPicTv'", TextView.class);
    addWeChatPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mWeChatIv = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mWeChatIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_wechat, "field 'mDeleteWeChatIv' and method 'click'");
    target.mDeleteWeChatIv = Utils.castView(view, R.id.iv_delete_wechat, "field 'mDeleteWeChatIv'", ImageView.class);
    deleteWeChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_alipay_pic, "field 'mAddAliPayPicTv' and method 'click'");
    target.mAddAliPayPicTv = Utils.castView(view, R.id.tv_add_alipay_pic, "field 'mAddAliPayPicTv'", TextView.class);
    addAliPayPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAliPayIv = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mAliPayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_alipay, "field 'mDeleteAliPayIv' and method 'click'");
    target.mDeleteAliPayIv = Utils.castView(view, R.id.iv_delete_alipay, "field 'mDeleteAliPayIv'", ImageView.class);
    deleteAliPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBankNameLl = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'mBankNameLl'", LinearLayout.class);
    target.mBankNameEt = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mBankNameEt'", EditText.class);
    target.mBankNumEt = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mBankNumEt'", EditText.class);
    target.mBankTv = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mBankTv'", TextView.class);
    target.mAccountNameEt = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'mAccountNameEt'", EditText.class);
    // The bank row and submit button are click targets only; the activity never receives a
    // reference to them, and unbind reaches them only through bankClick and submitClick.
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'click'");
    bankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'click'");
    submitClick = view;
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
    EditInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields and call
    // setOnClickListener on null holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that runs after unbind must not
    // use them.
    target.mTopview = null;
    target.mNameEt = null;
    target.mAreaTv = null;
    target.mAddressEt = null;
    target.mContactsEt = null;
    target.mWeChatNumEt = null;
    target.mLandLineEt = null;
    target.mAddWeChatPicTv = null;
    target.mWeChatIv = null;
    target.mDeleteWeChatIv = null;
    target.mAddAliPayPicTv = null;
    target.mAliPayIv = null;
    target.mDeleteAliPayIv = null;
    target.mBankNameLl = null;
    target.mBankNameEt = null;
    target.mBankNumEt = null;
    target.mBankTv = null;
    target.mAccountNameEt = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // holds the activity.
    areaTvClick.setOnClickListener(null);
    areaTvClick = null;
    addWeChatPicClick.setOnClickListener(null);
    addWeChatPicClick = null;
    deleteWeChatClick.setOnClickListener(null);
    deleteWeChatClick = null;
    addAliPayPicClick.setOnClickListener(null);
    addAliPayPicClick = null;
    deleteAliPayClick.setOnClickListener(null);
    deleteAliPayClick = null;
    bankClick.setOnClickListener(null);
    bankClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
  }
}
