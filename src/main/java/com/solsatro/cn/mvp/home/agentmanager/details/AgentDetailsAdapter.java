/*
 * Binds a list of stock entries to rows that show a name, a stock count and a purchase price, and
 * passes row taps and load-more requests on to listeners. The list given to the constructor
 * becomes the base adapter's mList and is read by position in onBindItemViewHolder. Each row's
 * click checks its position against the current list size before it calls the item listener.
 * LoadingMore overrides the base hook and relays to the LoadMoreListener given at construction, if
 * there is one.
 */
package com.solsatro.cn.mvp.home.agentmanager.details;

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

class AgentDetailsAdapter extends BaseLoadAdapter<StockModel> {
    private Context mContext;
    private LoadMoreListener mListener;//加载更多

    private OnItemSelectedListener mOnItemClickListener;

    /**
     * The list reference is stored, not copied, so changes the caller makes show up on the next
     * bind; a null listener makes LoadingMore do nothing.
     */
    public AgentDetailsAdapter(Context context, List<StockModel> list, LoadMoreListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    //提供给Activity/Fragment调用的设置监听方法
    public void setOnItemClickListener(final OnItemSelectedListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies the layout params.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_agent_details, parent, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StockModel model = mList.get(position);
        // A null or empty name is set to an empty string so a recycled row does not keep the
        // previous item's name.
        if (!TextUtils.isEmpty(model.name)) {
            ((MyViewHolder) holder).mNameTv.setText(model.name);
        } else {
            ((MyViewHolder) holder).mNameTv.setText("");
        }
        ((MyViewHolder) holder).mStockTv.setText("" + model.storeNum);
        // The price line is the label, the currency symbol from resources, the amount formatted by
        // StringUtil.updateMoney and the unit; it is blank when discountPrice is null or empty.
        if (!TextUtils.isEmpty(model.discountPrice)) {
            ((MyViewHolder) holder).mPriceTv.setText("进货单价：" + mContext.getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(model.discountPrice) + "元");
        } else {
            ((MyViewHolder) holder).mPriceTv.setText("");
        }
        ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, so the size check skips the
                // callback if the list has since shrunk below it.
                if (mOnItemClickListener != null && position < mList.size()) {
                    mOnItemClickListener.onItemSelected(view, position);
                }
            }
        });
    }

    /**
     * Holds the four row views, looked up once per inflated row, so each bind can reuse them
     * without calling findViewById again.
     */
    @SuppressLint("WrongViewCast")
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mNameTv;
        TextView mPriceTv;
        TextView mStockTv;
        LinearLayout mLayout;

        public MyViewHolder(View view) {
            super(view);
            mNameTv = view.findViewById(R.id.tv_name);
            mPriceTv = view.findViewById(R.id.tv_price);
            mStockTv = view.findViewById(R.id.tv_stock);
            mLayout = view.findViewById(R.id.item_layout);
        }
    }

    @Override
    public void LoadingMore() {
        if (mListener == null) {
            return;
        }
        mListener.loadMoreData();
    }

    public interface LoadMoreListener {
        void loadMoreData();
    }

    /* 定义点击事件接口 */
    public interface OnItemSelectedListener {
        public void onItemSelected(View view, int position);
    }

}
