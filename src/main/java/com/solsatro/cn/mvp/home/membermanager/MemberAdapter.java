/*
 * Shows members as rows of a recycler list: each row binds one MemberModel's picture, nickname,
 * gender badge, address and phone, and a click on a row is passed to an OnItemSelectedListener
 * with the row's position. The list comes from the caller and is kept by reference in the
 * inherited mList, so the owner appends to that same list and then notifies the adapter.
 * LoadingMore, overridden from BaseLoadAdapter, forwards to the LoadMoreListener given in the
 * constructor; setItemViewHolder and onBindItemViewHolder supply the member rows.
 */
package com.solsatro.cn.mvp.home.membermanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseLoadAdapter;
import com.solsatro.cn.utils.StringUtil;

import java.util.List;

class MemberAdapter extends BaseLoadAdapter<MemberModel> {
    /**
     * Used to inflate rows, start Glide loads and read drawable resources.
     */
    private Context mContext;

    /**
     * Stays null until setOnItemClickListener is called, and row clicks are ignored until then.
     */
    private OnItemSelectedListener mOnItemClickListener;
    /**
     * May be null, in which case LoadingMore does nothing.
     */
    private LoadMoreListener mListener;


    /**
     * dataList is stored, not copied, so items the caller adds later appear after a notify call.
     */
    public MemberAdapter(Context context, List<MemberModel> dataList, LoadMoreListener listener) {
        this.mContext = context;
        this.mList = dataList;
        this.mListener = listener;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Holds the views of one item_member row, looked up once when the row is inflated and reused
     * on every later bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayout;
        ImageView mHeadIv;
        TextView mNameTv;
        LinearLayout mGenderLl;
        ImageView mGenderIv;
        TextView mAddressTv;
        TextView mPhoneTv;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View view) {
            super(view);
            mHeadIv = view.findViewById(R.id.iv_head);
            mNameTv = view.findViewById(R.id.tv_name);
            mGenderLl = view.findViewById(R.id.ll_gender);
            mGenderIv = view.findViewById(R.id.iv_gender);
            mAddressTv = view.findViewById(R.id.tv_address);
            mPhoneTv = view.findViewById(R.id.tv_phone);
            mLayout = view.findViewById(R.id.item_layout);
        }
    }


    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it to the parent
     * itself.
     */
    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_member, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MemberModel model = mList.get(position);
        // A reused row drops the load of the member it showed before and shows head_mail until
        // its own picture arrives; a member without a picture keeps head_mail.
        Glide.clear(((MyViewHolder) holder).mHeadIv);
        ((MyViewHolder) holder).mHeadIv.setImageResource(R.mipmap.head_mail);
        // A null or empty headerPic starts no network load, so the row keeps head_mail.
        if (!TextUtils.isEmpty(model.headerPic)) {
            // Placeholder and error both show head_mail; on success the drawable's current frame
            // is set on the holder's view. The target is tied to that view, so a later load into
            // the same view cancels this one.
            Glide.with(mContext)
                    .load(StringUtil.montagePicPath(model.headerPic))
                    .error(R.mipmap.head_mail)
                    .placeholder(R.mipmap.head_mail)
                    .into(new ViewTarget<ImageView, GlideDrawable>(((MyViewHolder) holder).mHeadIv) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                            Drawable drawable = resource.getCurrent();
                            ((MyViewHolder) holder).mHeadIv.setImageDrawable(drawable);
                        }
                    });
        }

        // An empty nickname leaves the text view unchanged rather than clearing it.
        if (!TextUtils.isEmpty(model.nickname)) {
            ((MyViewHolder) holder).mNameTv.setText(model.nickname);
        }

        // A gender other than "1" or "2" still makes the badge visible but sets neither its icon
        // nor its background.
        if (!TextUtils.isEmpty(model.gender)) {//1男2女
            //设置背景渐变
            if ("1".equals(model.gender)) {
                ((MyViewHolder) holder).mGenderIv.setImageResource(R.drawable.gender_male);
                ((MyViewHolder) holder).mGenderLl.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_horizontal_red2));
            } else if ("2".equals(model.gender)) {
                ((MyViewHolder) holder).mGenderIv.setImageResource(R.drawable.gender_female);
                ((MyViewHolder) holder).mGenderLl.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_horizontal_blue));

            }

            ((MyViewHolder) holder).mGenderLl.setVisibility(View.VISIBLE);
        } else {
            ((MyViewHolder) holder).mGenderLl.setVisibility(View.GONE);
        }

        // As with the nickname, an empty address leaves the text view unchanged.
        if (!TextUtils.isEmpty(model.address)) {
            ((MyViewHolder) holder).mAddressTv.setText(model.address);
        }

        // The number is shown after a fixed label; an empty mobile leaves the view unchanged.
        if (!TextUtils.isEmpty(model.mobile)) {
            ((MyViewHolder) holder).mPhoneTv.setText("手机号：" + model.mobile);
        }

        ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when the row was bound, so it is checked against
                // the current size before it is passed on.
                if (mOnItemClickListener != null && position < mList.size()) {
                    mOnItemClickListener.onItemSelected(view, position);
                }
            }

        });


    }

    /**
     * Forwards a load-more request from the base adapter to the listener; in MemberManagerActivity
     * that listener is the activity itself.
     */
    @Override
    public void LoadingMore() {
        if (mListener == null) {
            return;
        }
        mListener.loadMoreData();
    }


    /**
     * Implemented by MemberManagerActivity, whose loadMoreData fetches the next page.
     */
    public interface LoadMoreListener {
        void loadMoreData();
    }

    /**
     * 点击回调
     */
    public interface OnItemSelectedListener {
        /**
         * Receives the clicked row layout and the adapter position the row had when it was bound.
         */
        void onItemSelected(View view, int position);
    }


}
