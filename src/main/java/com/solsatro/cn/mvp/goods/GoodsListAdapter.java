/*
 * Draws each GoodsModel in mList as a row with cover image, name, goods code and price state, and
 * reports row taps to an OnItemSelectedListener. mList is the list passed to the constructor,
 * which GoodsFragment keeps and changes itself, so the rows follow the fragment's list after each
 * notifyDataSetChanged. The adapter overrides onCreateViewHolder, onBindViewHolder and
 * getItemCount directly and leaves the base class's item hooks empty. How a row shows its prices
 * depends on isSetPrice and on which price strings are present.
 */
package com.solsatro.cn.mvp.goods;

import android.content.Context;
import android.graphics.Paint;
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
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseLoadAdapter;
import com.solsatro.cn.utils.StringUtil;

import java.util.List;

class GoodsListAdapter extends BaseLoadAdapter<GoodsModel> {

    private Context mContext;
    private LoadMoreListener mListener;

    /**
     * Set by GoodsFragment after construction; it is null until then, which the click handler
     * checks.
     */
    private OnItemSelectedListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemSelectedListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public GoodsListAdapter(Context context, List<GoodsModel> list, LoadMoreListener listener) {
        this.mContext = context;
        // Keeps the caller's list reference rather than a copy, so the fragment's clear and addAll
        // show up here.
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void LoadingMore() {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent to get its layout params, but not attached; RecyclerView
        // attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_list, viewGroup, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is below getItemCount, which is mList.size(), so the lookup is in range at bind
        // time.
        final GoodsModel model = mList.get(position);
        // The image loads only when a cover path exists. montagePicPath builds the load path, and
        // head_mail shows while loading and on failure. The target is the row's own view, so a
        // reused row's earlier load is cancelled; a row without a cover is cleared to head_mail.
        if (!TextUtils.isEmpty(model.coverImg)) {
            Glide.with(mContext).load(StringUtil.montagePicPath(model.coverImg)).error(R.mipmap.head_mail).placeholder(R.mipmap.head_mail).into(new GlideDrawableImageViewTarget(((MyViewHolder) holder).mImageIv) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // super is not called, so the drawable is set here directly instead of through
                    // the target's own ready handling.
                    Drawable drawable = resource.getCurrent();
                    ((MyViewHolder)holder).mImageIv.setImageDrawable(drawable);
                }
            });
        } else {
            Glide.clear(((MyViewHolder) holder).mImageIv);
            ((MyViewHolder) holder).mImageIv.setImageResource(R.mipmap.head_mail);
        }
        // Empty names and codes are written as an empty string, so a reused row doesn't keep the
        // previous goods' text.
        if (!TextUtils.isEmpty(model.goodsName)) {
            ((MyViewHolder) holder).mNameTv.setText(model.goodsName);
        } else {
            ((MyViewHolder) holder).mNameTv.setText("");
        }
        // A code of A01 shows as 货号：A01.
        if (!TextUtils.isEmpty(model.goodsCode)) {
            ((MyViewHolder) holder).mGoodsNumTv.setText("货号：" + model.goodsCode);
        } else {
            ((MyViewHolder) holder).mGoodsNumTv.setText("");
        }

        // Only the exact string "0" counts as priced; null or any other value takes the unpriced
        // branch, because equals is called on the constant.
        if ("0".equals(model.isSetPrice)) {
            ((MyViewHolder) holder).mLadderTv.setText("已设置");
            ((MyViewHolder) holder).mLadderTv.setTextColor(mContext.getResources().getColor(R.color.text_color_6d));
            // Each branch sets the text, color and strike-through bit, so a recycled row never
            // keeps the previous goods' look; the unpriced branch clears only the strike bit and
            // keeps the other paint flags.
            if (!TextUtils.isEmpty(model.marketPrice)) {
                ((MyViewHolder) holder).mPriceTv.setText(StringUtil.updateMoney(model.marketPrice) + "元/瓶");
                ((MyViewHolder) holder).mPriceTv.setTextColor(mContext.getResources().getColor(R.color.text_color_6d));
                ((MyViewHolder) holder).mPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            } else {
                ((MyViewHolder) holder).mPriceTv.setText("未设置");
                ((MyViewHolder) holder).mPriceTv.setTextColor(mContext.getResources().getColor(R.color.text_color_f6e));
                ((MyViewHolder) holder).mPriceTv.setPaintFlags(((MyViewHolder) holder).mPriceTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // A discount price shows inside mRatePriceLl and hides the not-set text; without one
            // it is the reverse, and unpriced goods always show the not-set text.
            if (!TextUtils.isEmpty(model.discountPrice)) {
                ((MyViewHolder) holder).mRateTv.setText(StringUtil.updateMoney(model.discountPrice));
                ((MyViewHolder) holder).mNoSetTv.setVisibility(View.GONE);
                ((MyViewHolder) holder).mRatePriceLl.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).mNoSetTv.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).mRatePriceLl.setVisibility(View.GONE);
            }
        } else {
            ((MyViewHolder) holder).mLadderTv.setText("未设置");
            ((MyViewHolder) holder).mLadderTv.setTextColor(mContext.getResources().getColor(R.color.text_color_f6e));

            ((MyViewHolder) holder).mPriceTv.setText("未设置");
            ((MyViewHolder) holder).mPriceTv.setTextColor(mContext.getResources().getColor(R.color.text_color_f6e));
            // A reused row may still strike its price through from a priced goods.
            ((MyViewHolder) holder).mPriceTv.setPaintFlags(((MyViewHolder) holder).mPriceTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            ((MyViewHolder) holder).mNoSetTv.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).mRatePriceLl.setVisibility(View.GONE);
        }

        ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on each bind, replacing the one from the item this row showed
            // before.
            @Override
            public void onClick(View v) {
                // position is the one at bind time. The bound check keeps a click from a row bound
                // before the list shrank from reaching the listener.
                if (mOnItemClickListener != null && position < mList.size()) {
                    mOnItemClickListener.onItemSelected(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only mList, so the fragment must notify after changing the list, or the count and
        // the rows drift apart.
        return mList.size();
    }

    /**
     * Finds each child view once, when the holder is made, so binding reuses them; a missing id
     * leaves its field null and binding would then fail.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mLayout;
        ImageView mImageIv;
        TextView mNameTv;
        TextView mGoodsNumTv;
        TextView mPriceTv;
        TextView mLadderTv;
        TextView mNoSetTv;
        TextView mRateTv;
        LinearLayout mRatePriceLl;

        public MyViewHolder(View itemView) {
            super(itemView);

            mImageIv = itemView.findViewById(R.id.iv_image);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mGoodsNumTv = itemView.findViewById(R.id.tv_goods_num);
            mPriceTv = itemView.findViewById(R.id.tv_price);
            mLadderTv = itemView.findViewById(R.id.tv_ladder_price);
            mNoSetTv = itemView.findViewById(R.id.tv_no_set);
            mRateTv = itemView.findViewById(R.id.tv_rate_price);
            mRatePriceLl = itemView.findViewById(R.id.ll_rate_price);
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public interface OnItemSelectedListener {
        /**
         * Receives the tapped row view and its position in mList.
         */
        public void onItemSelected(View view, int position);
    }

    public interface LoadMoreListener {
        /**
         * Implemented by GoodsFragment; the adapter keeps it as mListener.
         */
        public void loadMoreData();
    }
}
