/*
 * Shows the goods a new order can include: each row gives a name, either a price or a link to set
 * one, and an editable quantity. Typing a quantity writes it into that row's GoodsModel.totalNum
 * and calls AddOrderListener.addOrder. The adapter keeps the caller's list by reference, so the
 * host reads quantities back from the same list it passed in. Taps on a row go to
 * OnItemSelectedListener with the position the row was bound at.
 */
package com.solsatro.cn.mvp.home.ordermanager.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseLoadAdapter;
import com.solsatro.cn.mvp.goods.GoodsModel;
import com.solsatro.cn.mvp.goods.details.price.edit.EditPriceActivity;
import com.solsatro.cn.utils.StringUtil;

import java.util.List;

class AddOrderAdapter extends BaseLoadAdapter<GoodsModel> {

    private Context mContext;
    private OnItemSelectedListener mOnItemClickListener;
    private AddOrderListener mAddOrderListener;
    /**
     * Shared by all rows; holds the text of whichever quantity field changed last.
     */
    private String mNum;

    public AddOrderAdapter(Context context, List<GoodsModel> list, AddOrderListener listener) {
        mContext = context;
        mList = list;
        mAddOrderListener = listener;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener){
        mOnItemClickListener = listener;
    }

    public interface OnItemSelectedListener{
        public void onItemSelected(View v, int position);
    }

    /**
     * Called on every quantity change with no arguments; the listener must read totalNum from the
     * models.
     */
    public interface AddOrderListener{
        public void addOrder();
    }

    @Override
    protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_add_order, viewGroup, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final GoodsModel model = mList.get(position);

        if(!TextUtils.isEmpty(model.goodsName))
            ((MyViewHolder)viewHolder).mNameTv.setText(model.goodsName);

        // A non-empty discountPrice picks the price block, otherwise the set-price link; both
        // branches set both visibilities because a recycled row keeps what it showed before.
        if(!TextUtils.isEmpty(model.discountPrice)){
            ((MyViewHolder)viewHolder).mPriceTv.setText(StringUtil.updateMoney(model.discountPrice));
            ((MyViewHolder)viewHolder).mInfoLl.setVisibility(View.VISIBLE);
            ((MyViewHolder)viewHolder).mNoSetPriceLl.setVisibility(View.GONE);
        }else{
            ((MyViewHolder)viewHolder).mInfoLl.setVisibility(View.GONE);
            ((MyViewHolder)viewHolder).mNoSetPriceLl.setVisibility(View.VISIBLE);
            ((MyViewHolder)viewHolder).mSetTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            ((MyViewHolder)viewHolder).mSetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, EditPriceActivity.class);
                    // Opens the price editor with a fixed position extra of 1 and this goods' id.
                    intent.putExtra("position", 1);
                    intent.putExtra("goodsId", model.goodsId);
                    mContext.startActivity(intent);
                }
            });
        }

        // A recycled row drops the watcher of the goods it showed before and shows this goods'
        // quantity, so typing only changes this goods.
        ((MyViewHolder)viewHolder).mNumEt.removeTextChangedListener(((MyViewHolder)viewHolder).mNumWatcher);
        ((MyViewHolder)viewHolder).mNumEt.setText(model.totalNum == 0 ? "" : String.valueOf(model.totalNum));
        ((MyViewHolder)viewHolder).mNumEt.addTextChangedListener(((MyViewHolder)viewHolder).mNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mNum = ((MyViewHolder)viewHolder).mNumEt.getText().toString();

                if(!TextUtils.isEmpty(mNum)){
                    // Integer.parseInt throws NumberFormatException for text past 2147483647 or
                    // with non-digits, and nothing here catches it. Leading zeros parse away: "05"
                    // gives 5.
                    int num = Integer.parseInt(mNum);
                    model.totalNum = num;
                }else{
                    model.totalNum = 0;
                }

                // Fires on every keystroke, including a clear back to empty.
                if(mAddOrderListener != null){
                    mAddOrderListener.addOrder();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                //删除第一个0
                if (!TextUtils.isEmpty(text) && s.toString().length() == 1 && text.equals("0")) {
                    s.clear();
                }
            }
        });

        ((MyViewHolder)viewHolder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position may be stale if the list shrank, so it is checked before use.
                if(mOnItemClickListener != null){
                    if(position < mList.size())
                        mOnItemClickListener.onItemSelected(v, position);
                }
            }
        });

    }

    @Override
    public void LoadingMore() {

    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView mNameTv, mPriceTv, mStockTv, mSetTv;
        EditText mNumEt;
        /**
         * The watcher attached at the last bind, kept so the next bind can remove it; null before
         * the first bind.
         */
        TextWatcher mNumWatcher;
        LinearLayout mNoSetPriceLl, mInfoLl, mLayout;

        @SuppressLint("WrongViewCast")
        public MyViewHolder(View view){
            super(view);
            mNameTv = view.findViewById(R.id.tv_goods_name);
            mNoSetPriceLl = view.findViewById(R.id.ll_no_set_price);
            mSetTv = view.findViewById(R.id.tv_set);
            mInfoLl = view.findViewById(R.id.ll_info);
            mPriceTv = view.findViewById(R.id.tv_price);
            mNumEt = view.findViewById(R.id.et_num);
            mStockTv = view.findViewById(R.id.tv_stock);
            mLayout = view.findViewById(R.id.item_layout);
        }
    }

}
