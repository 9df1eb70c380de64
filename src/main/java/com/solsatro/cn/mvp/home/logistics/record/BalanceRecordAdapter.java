/*
 * Shows each BalanceRecordModel as one list row and passes the base adapter's load-more hook on to
 * a LoadMoreListener. setItemViewHolder inflates a row and MyViewHolder caches its views.
 * onBindItemViewHolder fills them from the model at that position, adding labels and the money
 * symbol, and sets a click handler that forwards to the OnItemSelectedListener.
 */
package com.solsatro.cn.mvp.home.logistics.record;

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
import com.solsatro.cn.utils.StringUtil;

import java.util.List;

class BalanceRecordAdapter extends BaseLoadAdapter<BalanceRecordModel> {

    public interface LoadMoreListener{
        void loadMoreData();
    }

    public interface OnItemSelectedListener{
        void onItemSelected(View view , int position);
    }

    private OnItemSelectedListener mOnItemClickListener;
    private Context mContext;

    private LoadMoreListener mListener;

    public BalanceRecordAdapter(Context context, List<BalanceRecordModel> list,LoadMoreListener listener) {
        mContext = context;
        // mList is the caller's own list, not a copy, so rows follow the caller's changes once it
        // notifies.
        mList = list;
        mListener = listener;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent , int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_balance_record, parent, false);
        return new MyViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The position indexes mList directly, so the list must not shrink without a notify.
        final BalanceRecordModel model = mList.get(position);
        // Blank fields clear their view, so a reused row shows no text of the record bound before.
        if(!TextUtils.isEmpty(model.clearNo)){
            ((MyViewHolder)holder).mSerialNumTv.setText(model.clearNo);
        } else {
            ((MyViewHolder)holder).mSerialNumTv.setText("");
        }
        ((MyViewHolder)holder).mNumTv.setText("结算笔数："+model.clearNum+"笔");
        // The amount is shown with the money symbol prefix after StringUtil.updateMoney formats
        // it.
        if(!TextUtils.isEmpty(model.clearAmount)){
            ((MyViewHolder)holder).mMoneyTv.setText("结算金额："+mContext.getResources().getString(R.string.money_symbol)+ StringUtil.updateMoney(model.clearAmount));
        } else {
            ((MyViewHolder)holder).mMoneyTv.setText("");
        }
        ((MyViewHolder) holder).mStateTv.setText("");
        // Because the text was cleared just above, a blank status also leaves the view empty.
        if(!TextUtils.isEmpty(model.clearStatus)){
            // Only "1" and "2" set a state text. Any other value leaves the view empty.
            if("1".equals(model.clearStatus))
                ((MyViewHolder) holder).mStateTv.setText("当前状态：已结算");
            else if("2".equals(model.clearStatus))
                ((MyViewHolder) holder).mStateTv.setText("当前状态：结算中");
        }
        // applyTime is shown as received, with no reformatting.
        if(!TextUtils.isEmpty(model.applyTime)){
            ((MyViewHolder)holder).mTimeTv.setText("申请时间："+model.applyTime);
        } else {
            ((MyViewHolder)holder).mTimeTv.setText("");
        }

        ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is fixed when the row is bound. The size check skips the callback
                // if the list has since become shorter than that position.
                if(mOnItemClickListener != null && position < mList.size())
                    mOnItemClickListener.onItemSelected(view , position);
            }
        });
    }

    @Override
    public void LoadingMore() {
        // Without a listener the hook does nothing.
        if (mListener == null)  return;
        mListener.loadMoreData();

    }

    /**
     * Caches the row's views so each bind skips the findViewById lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView mSerialNumTv; //编号
        TextView mNumTv;//笔数
        TextView mMoneyTv;//待结算金额
        TextView mStateTv;//状态
        TextView mTimeTv;//时间
        LinearLayout mLayout;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View itemView) {
            super(itemView);
            mSerialNumTv = itemView.findViewById(R.id.tv_serial_num);
            mNumTv = itemView.findViewById(R.id.tv_num);
            mMoneyTv = itemView.findViewById(R.id.tv_money);
            mStateTv = itemView.findViewById(R.id.tv_state);
            mTimeTv = itemView.findViewById(R.id.tv_time);
            // The whole item layout is the click target set in onBindItemViewHolder.
            mLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
