/*
 * Adapts a list of picture paths into a grid or list of thumbnails that open a full-screen pager
 * when tapped. Each getView call inflates a new item, sizes its image from the parent view's
 * width, and loads the picture through Glide with a default square image. The width is kept in a
 * static field, so it is shared by every instance. Each constructor resets it to 0, and it is read
 * from the parent during a layout pass while it is still 0.
 */
package com.solsatro.cn.mvp.personalcenter.feedback.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsatro.cn.R;
import com.solsatro.cn.pub.ViewPagerActivity;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.view.RoundImageView;

import java.io.Serializable;
import java.util.List;

class LookPicAdapter extends BaseAdapter {

    /**
     * Static, so shared across all adapters; 0 means the parent has not been measured yet and
     * sizing must wait for a layout pass.
     */
    private static int mWidth;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<String> mList;
    private View mParentView;

    public LookPicAdapter(Context context, List<String> list, View parentView) {
        this.mContext = context;
        this.mList = list;
        this.mParentView = parentView;
        mInflater = LayoutInflater.from(mContext);
        mWidth = 0;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {

        // A new view is inflated on every call and contentView is ignored, so no rows are
        // recycled.
        View view = mInflater.inflate(R.layout.item_look_pic,null);
        final RoundImageView imageView = view.findViewById(R.id.image);
        setView(imageView);
        // The stored path is turned into a loadable address by StringUtil.montagePicPath;
        // default_square shows while loading and on failure.
        Glide.with(mContext).load(StringUtil.montagePicPath(mList.get(position))).error(R.mipmap.default_square)
                .placeholder(R.mipmap.default_square).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The target sets the drawable itself, using the current frame of the loaded
                // drawable.
                Drawable drawable = resource.getCurrent();
                imageView.setImageDrawable(drawable);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                // The viewer receives the whole list plus the tapped index; the cast throws
                // ClassCastException unless the runtime list is Serializable.
                intent.putExtra("pics", (Serializable) mList);
                intent.putExtra("position", position);
                intent.putExtra("isloact", false);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    public void setView(View view) {
        // Example with a 900 px parent: 900/15 = 60, (900-60-60)/3 = 260 wide, and 260*68/86 = 205
        // high after integer division.
        if (mWidth == 0) {
            mParentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so each registration sizes
                    // only the view it was created for, once.
                    mParentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mWidth = mParentView.getWidth();
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = (mWidth - mWidth / 15 - mWidth / 15) / 3;
                    params.height = params.width * 68 / 86;
                    view.setLayoutParams(params);
                }
            });
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (mWidth - mWidth / 15 - mWidth / 15) / 3;
            params.height = params.width * 68 / 86;
            view.setLayoutParams(params);
        }
    }
}
