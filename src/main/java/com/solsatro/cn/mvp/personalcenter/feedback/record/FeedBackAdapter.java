/*
 * Binds FeedBackModel records to item_feedback rows on top of BaseLoadAdapter, which holds the
 * list in mList. onBindItemViewHolder shows or hides each part of a row from its field: the
 * content, a picture grid backed by a LookPicAdapter, the submission time, and either a fixed
 * acknowledgement or the remark and handling time, depending on status. LoadingMore, overriding
 * BaseLoadAdapter, forwards to the LoadMoreListener given at construction. Row taps go to
 * OnItemSelectedListener.
 */
package com.solsatro.cn.mvp.personalcenter.feedback.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseLoadAdapter;
import com.solsatro.cn.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

class FeedBackAdapter extends BaseLoadAdapter<FeedBackModel> {

    private Context mContext;
    private OnItemSelectedListener mOnItemClickListener;
    private LoadMoreListener mListener;

    public FeedBackAdapter(Context context, List<FeedBackModel> list, LoadMoreListener loadMoreListener) {
        super();
        this.mContext = context;
        // The caller's list is stored directly, so records the activity appends to it show up
        // after notifyDataSetChanged.
        this.mList = list;
        mListener = loadMoreListener;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * mFeedBackTimeTv shows the submission time and mTimeTv the handling time. mContentTv shows
     * either the acknowledgement or the remark, and only the visibility of mResultTv is changed.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mFeedBackContentTv, mTimeTv, mResultTv;
        MyGridView mLookPic;
        TextView mFeedBackTimeTv, mContentTv;
        LinearLayout mLayout;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View itemView) {
            super(itemView);

            mFeedBackContentTv = itemView.findViewById(R.id.tv_feedback_content);
            mLookPic = itemView.findViewById(R.id.grid_look_pic);
            mFeedBackTimeTv = itemView.findViewById(R.id.tv_feedback_time);
            mResultTv = itemView.findViewById(R.id.tv_result);
            mContentTv = itemView.findViewById(R.id.tv_content);
            mTimeTv = itemView.findViewById(R.id.tv_time);
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself while layout params
        // still come from the parent.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feedback, viewGroup, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FeedBackModel model = mList.get(position);

        // Each field sets both the visible and the gone state, because a recycled holder otherwise
        // keeps the previous row's state.
        if (!TextUtils.isEmpty(model.content)) {
            ((FeedBackAdapter.MyViewHolder) holder).mFeedBackContentTv.setText(model.content);
            ((FeedBackAdapter.MyViewHolder) holder).mFeedBackContentTv.setVisibility(View.VISIBLE);
        } else {
            ((FeedBackAdapter.MyViewHolder) holder).mFeedBackContentTv.setVisibility(View.GONE);
        }

        if (model.pics != null) {
            // The grid gets a fresh list, separate from model.pics, and a new LookPicAdapter is
            // created on every bind.
            List<String> lookPicList = new ArrayList();
            List<String> pics = new ArrayList();
            pics.addAll(model.pics);
            // An empty pics list hides the grid, as a null one does.
            if (model.pics.size() > 0) {
                lookPicList.addAll(pics);
                LookPicAdapter lookPicAdapter = new LookPicAdapter(mContext, lookPicList, ((FeedBackAdapter.MyViewHolder) holder).mLookPic);
                ((FeedBackAdapter.MyViewHolder) holder).mLookPic.setAdapter(lookPicAdapter);
                ((FeedBackAdapter.MyViewHolder) holder).mLookPic.setVisibility(View.VISIBLE);
            } else {
                ((FeedBackAdapter.MyViewHolder) holder).mLookPic.setVisibility(View.GONE);
            }
        } else {
            ((FeedBackAdapter.MyViewHolder) holder).mLookPic.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.createTime)) {
            ((FeedBackAdapter.MyViewHolder) holder).mFeedBackTimeTv.setText("提交时间：" + model.createTime);
            ((FeedBackAdapter.MyViewHolder) holder).mFeedBackTimeTv.setVisibility(View.VISIBLE);
        } else {
            ((FeedBackAdapter.MyViewHolder) holder).mFeedBackTimeTv.setVisibility(View.GONE);
        }

        // When status is empty, mContentTv, mResultTv and mTimeTv keep whatever text and
        // visibility the holder already had.
        if (!TextUtils.isEmpty(model.status)) {
            // Status "0" shows the fixed acknowledgement and hides the result and time views. Any
            // other non-empty status shows mResultTv, and shows remark and operateTime only when
            // they are non-empty.
            if("0".equals(model.status)){
                ((FeedBackAdapter.MyViewHolder) holder).mContentTv.setText("示例商城已收到您的投诉，平台正在核实反馈内容，会尽快告知您处理结果，请耐心等待！");
                ((FeedBackAdapter.MyViewHolder) holder).mContentTv.setVisibility(View.VISIBLE);
                ((FeedBackAdapter.MyViewHolder) holder).mResultTv.setVisibility(View.GONE);
                ((FeedBackAdapter.MyViewHolder) holder).mTimeTv.setVisibility(View.GONE);
            }else {
                ((FeedBackAdapter.MyViewHolder) holder).mResultTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(model.remark)) {
                    ((FeedBackAdapter.MyViewHolder) holder).mContentTv.setText(model.remark);
                    ((FeedBackAdapter.MyViewHolder) holder).mContentTv.setVisibility(View.VISIBLE);
                }else {
                    ((FeedBackAdapter.MyViewHolder) holder).mContentTv.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(model.operateTime)) {
                    ((FeedBackAdapter.MyViewHolder) holder).mTimeTv.setText("处理时间：" + model.operateTime);
                    ((FeedBackAdapter.MyViewHolder) holder).mTimeTv.setVisibility(View.VISIBLE);
                } else {
                    ((FeedBackAdapter.MyViewHolder) holder).mTimeTv.setVisibility(View.GONE);
                }
            }
        }

        ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed at bind time, so the size check stops a click from reporting
                // an index past the end of a list that has since shrunk.
                if (mOnItemClickListener != null && position < mList.size()) {
                    mOnItemClickListener.onItemSelected(view, position);
                }
            }
        });
    }

    @Override
    public void LoadingMore() {
        // Without a listener, a load-more request is dropped.
        if (mListener == null) {
            return;
        }
        mListener.loadMoreData();
    }

    /**
     * Receives the tapped row's view and its bind-time position.
     */
    public interface OnItemSelectedListener {
        public void onItemSelected(View view, int position);
    }

    /**
     * Implemented by the activity to fetch the next page.
     */
    public interface LoadMoreListener {
        public void loadMoreData();
    }
}
