/*
 * A grid adapter over a list of strings, in which the entry equal to ADD_PIC becomes an "add
 * photo" tile and every other entry becomes a photo tile with a delete button. Photo entries
 * starting with START_TAG have the tag stripped and the rest passed to StringUtil.montagePicPath
 * before Glide loads them. Other entries are loaded by Glide as local files. Every tile is sized
 * by setView from the parent view's width, which is measured once on a global layout pass and then
 * cached in mWidth. Deleting a tile first notifies OnDeleteItemListener, then removes the entry
 * from the shared list and refreshes the grid.
 */
package com.solsatro.cn.mvp.personalcenter.feedback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsatro.cn.R;
import com.solsatro.cn.utils.StringUtil;

import java.io.File;
import java.util.List;

public class GridPicAdapter extends BaseAdapter {

    //上传照片传入的标识
    public static String START_TAG = "###";
    private Context mContext;
    private List<String> mList;
    private LayoutInflater mInflater;
    /**
     * The one list value that renders the add tile instead of a photo; equality is checked with
     * equals, so any other string is treated as a picture path.
     */
    public static String ADD_PIC = "add_pic";
    public static String ADD_SAMPLE = "add_sample";
    public static String ADD_PIC_1 = "add_pic_1";
    public static String ADD_PIC_2 = "add_pic_2";
    public static String ADD_PIC_3 = "add_pic_3";
    /**
     * Chooses the add tile's label: 1, 2 and 3 give fixed texts, 4 shows the remaining count; any
     * other value leaves the layout's own text.
     */
    private int mSampleType;//查看类型
    private View mParentView;
    /**
     * Parent width in pixels, taken from the first global layout; 0 means not measured yet, which
     * makes setView defer.
     */
    private int mWidth;
    /**
     * Only shown in the add tile's label while mSampleType is 4.
     */
    private int mAddPicNum;

    private OnDeleteItemListener mOnDeleteItemListener;

    public void setOnDeleteItemListener(
            OnDeleteItemListener onDeleteItemListener) {
        this.mOnDeleteItemListener = onDeleteItemListener;
    }

    public interface OnDeleteItemListener {
        /**
         * Called before the entry is removed, so bean and position still describe the tile being
         * deleted.
         */
        void OnDeleteItem(View view, String bean, int position);
    }

    /**
     * The list is held by reference, not copied, so deleting a tile also removes the entry from
     * the caller's list. The width of parentView sizes every tile.
     */
    public GridPicAdapter(Context context, List<String> list, View parentView) {
        super();
        this.mContext = context;
        this.mList = list;
        this.mParentView = parentView;

        mInflater = LayoutInflater.from(context);

        mWidth = 0;
    }

    public void setSampleType(int sampleType) {
        this.mSampleType = sampleType;
    }

    /**
     * Also forces label mode 4; a later setSampleType call replaces that mode but keeps the count.
     */
    public void setAddPicNum(int num) {
        this.mAddPicNum = num;
        this.mSampleType = 4;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (ADD_PIC.equals(mList.get(position))) {// 显示添加照片布局
            view = mInflater.inflate(R.layout.item_grid_add_pic, null);

            LinearLayout llayout = view
                    .findViewById(R.id.ll_add_pic);

            setView(llayout);

            TextView tvAddPic = view.findViewById(R.id.tv_add_pic);
            ImageView ivAddPic = view.findViewById(R.id.iv_add_pic);

            if (1 == mSampleType) {
                tvAddPic.setText("上传手持\n身份证照片");
            } else if (2 == mSampleType) {
                tvAddPic.setText("上传出生\n证照片");
            } else if (3 == mSampleType) {
                tvAddPic.setText("上传医疗\n诊断照片");
            } else if (4 == mSampleType) {
                // For example, mAddPicNum 3 gives the label "还可以上传3张".
                tvAddPic.setText("还可以上传" + mAddPicNum + "张");
            }

        } else {// 显示照片布局
            view = mInflater.inflate(R.layout.item_grid_pic, null);

            final ImageView imageView = view
                    .findViewById(R.id.image);
            if (mList.get(position).startsWith(START_TAG)) {
                Glide.with(mContext).load(StringUtil.montagePicPath(mList.get(position).replace(START_TAG, ""))).
                        error(R.mipmap.head_mail).placeholder(R.mipmap.head_mail).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        Drawable current = resource.getCurrent();
                        imageView.setImageDrawable(current);
                    }
                });
            } else {
                Glide.with(mContext).load(new File(mList.get(position))).
                        error(R.mipmap.head_mail).placeholder(R.mipmap.head_mail).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        Drawable current = resource.getCurrent();
                        imageView.setImageDrawable(current);
                    }
                });
            }

            ImageView delete = view.findViewById(R.id.iv_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first so it can still read the entry. The removal then
                    // uses the position captured when the view was built, and notifyDataSetChanged
                    // rebuilds every tile so later positions shift down by one.
                    if (mOnDeleteItemListener != null) {
                        mOnDeleteItemListener.OnDeleteItem(v,
                                mList.get(position), position);
                    }
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            });

            setView(imageView);
        }

        return view;
    }

    public void setView(final View view) {
        // While the parent is unmeasured, each call adds its own layout listener; each listener
        // removes itself after its first run and sizes only its own view.
        if (mWidth == 0) {
            mParentView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {

                            mParentView.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            mWidth = mParentView.getWidth();
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            // Worked example: a width of 1000 gives a margin of 40 per side, a
                            // tile width of (1000 - 80) / 3 = 306 and a height of 306 * 68 / 86 =
                            // 241, with integer division throughout.
                            int leftRight = mWidth / 25;// 减掉的两边
                            int hw = (mWidth - leftRight - leftRight) / 3;
                            params.width = hw;
                            params.height = hw * 68 / 86;
                            view.setLayoutParams(params);
                        }
                    });

        } else {
            // Same sizing as the deferred branch, applied at once from the cached width.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int leftRight = mWidth / 25;// 减掉的两边
            int hw = (mWidth - leftRight - leftRight) / 3;
            params.width = hw;
            params.height = hw * 68 / 86;

            view.setLayoutParams(params);
        }
    }

}
