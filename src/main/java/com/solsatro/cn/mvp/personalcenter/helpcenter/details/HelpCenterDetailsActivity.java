/*
 * Shows one help-center article. initData reads the "id" extra and asks the presenter for that
 * article with Constants.TOKEN, and the presenter calls back getHelpCenterDetails, which fills in
 * the title, the time and the HTML content. Images inside the HTML are resolved by MImageGetter,
 * which returns a placeholder drawable at once and fetches the real bitmap with Glide on a
 * background thread. updateNetTxtView then swaps the bitmap into that same drawable on the UI
 * thread and re-sets the text so the new size is laid out.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter.details;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.view.TopViewLayout;

public class HelpCenterDetailsActivity extends BaseActivity<HelpCenterDetailsPresenter> implements HelpCenterDetailsView {
    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;

    /**
     * Last article received; it stays null until a response with non-null data arrives.
     */
    private HelpCenterDetailsModel mModel;

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        String id = getIntent().getStringExtra("id");
        // A missing or empty id sends no request, so the screen keeps the layout's default texts.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getHelpCenterDetails(Constants.TOKEN, id);
        }
    }

    @Override
    protected HelpCenterDetailsPresenter createPresenter() {
        return new HelpCenterDetailsPresenter(this);
    }

    @Override
    public void getHelpCenterDetails(HelpCenterDetailsDataModel model) {
        if (model != null && model.data != null) {
            mModel = model.data;
            if (!TextUtils.isEmpty(mModel.title)) {
                mTitleTv.setText(mModel.title);
            }
            if (!TextUtils.isEmpty(mModel.createTime)) {
                // Shows createTime followed by two spaces and a fixed suffix.
                mTimeTv.setText(mModel.createTime+"  发布");
            }
            if (!TextUtils.isEmpty(mModel.content)) {
                // fromHtml calls the image getter once for each img tag while it parses. It uses
                // the returned drawable as the span's image, so later changes to that drawable
                // object show up in the text.
                Spanned spanned = Html.fromHtml(mModel.content, new MImageGetter(), null);
                mContentTv.setText(spanned);
                mContentTv.setVisibility(View.VISIBLE);
            } else {
                // Empty content hides the view instead of leaving the layout's default text
                // visible.
                mContentTv.setVisibility(View.GONE);
            }
        }
    }
  /**
   * Gives each HTML image an empty LevelListDrawable at once, so parsing never waits on the
   * network, and fills it in later from a background download.
   */
  private class MImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            final String url = source;
            final LevelListDrawable draw = new LevelListDrawable();
            Resources resources = getResources();
            Drawable empty = resources.getDrawable(R.mipmap.ic_launcher);
            // Level 0 holds the launcher icon as a placeholder, and the 100x100 bounds give the
            // span a fixed size until the real image arrives.
            draw.addLevel(0, 0, empty);
            draw.setBounds(0, 0, 100, 100);

            // Glide's get() blocks until the bitmap is ready, so it cannot run on the main thread.
            // Each image gets its own thread.
            new Thread(new Runnable() {

                public void run() {
                    Bitmap bitmap = null;
                    try {
                        bitmap = Glide.with(HelpCenterDetailsActivity.this)
                                .load(url)
                                .asBitmap()
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("info", "异常");
                    }

                    // Also reached with a null bitmap when the download failed. In that case the
                    // placeholder stays at 100x100.
                    updateNetTxtView(bitmap, draw);
                }
            }).start();
            return draw;
        }
    }

    /**
     * Must touch the drawable and TextView only on the UI thread, hence runOnUiThread. It works on
     * the same LevelListDrawable instance that fromHtml already placed in the text.
     */
    public void updateNetTxtView(final Bitmap bitmap, final LevelListDrawable draw) {
        // 刷新TextView
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    // 将Bitmap转换为Drawable对象
                    Drawable bitmapDrawable = new BitmapDrawable(bitmap);
                    // Adds the bitmap as level 1 and sizes the bounds to it, then switches level.
                    // For a 640x480 bitmap the span becomes 640x480 instead of 100x100.
                    draw.addLevel(1, 1, bitmapDrawable);
                    draw.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    draw.setLevel(1);
                    // 重新设置文本以显示加载后的图片
                    CharSequence text = mContentTv.getText();
                    // Setting the same text again makes the TextView lay out anew, so the span
                    // picks up the new bounds. Only invalidating would redraw at the old 100x100
                    // size.
                    mContentTv.setText(text);
                    mContentTv.invalidate();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center_details;
    }
}
