/*
 * Butter Knife binding for HelpCenterDetailsActivity. It looks up the four views by id and assigns
 * them to the activity's fields, and unbind nulls them again.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatro.cn.R;
import com.solsatro.cn.view.TopViewLayout;

public class HelpCenterDetailsActivity_ViewBinding implements Unbinder {
    private HelpCenterDetailsActivity target;

    @UiThread
    public HelpCenterDetailsActivity_ViewBinding(HelpCenterDetailsActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpCenterDetailsActivity_ViewBinding(HelpCenterDetailsActivity target, View source) {
        this.target = target;

        // Throws if the id is absent from the layout or the view is not of the stated type. The
        // quoted field name appears in that error.
        target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", TopViewLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpCenterDetailsActivity target = this.target;
        // unbind may run only once. A second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopview = null;
        target.mTitleTv = null;
        target.mTimeTv = null;
        target.mContentTv = null;
    }
}
