/*
 * Renders the editable rows of the new-stock list: each GoodsPriceModel row shows its cover image,
 * its name, its price tiers in a nested list, a quantity field and a computed price. Typing a
 * quantity finds the tier it falls in, writes totalNum and totalPrice back into the shared model,
 * and asks the AddStockCensusListener to recompute totals. Load-more requests and item clicks are
 * passed on to listeners given in the constructor or set later.
 */
package com.solsatro.cn.mvp.home.stock.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseLoadAdapter;
import com.solsatro.cn.utils.StringUtil;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.MyListView;

import java.util.List;

class AddStockAdapter extends BaseLoadAdapter<GoodsPriceModel> {
  private Context mContext;
  private LoadMoreListener mListener;
  private OnItemSelectedListener mOnItemClickListener; // 声明监听器
  /**
   * Last quantity text read by any row's watcher; all rows share it, and it is only meaningful
   * within one onTextChanged call.
   */
  private String mNum;
  private AddStockCensusListener mAddStockCensusListener;


  public AddStockAdapter(Context context, List<GoodsPriceModel> model, LoadMoreListener listener,
      AddStockCensusListener stockCensusListener) {
    this.mContext = context;
    this.mList = model;
    this.mListener = listener;
    this.mAddStockCensusListener = stockCensusListener;
  }

  // 设置监听器的方法
  public void setOnItemClickListener(OnItemSelectedListener listener) {
    this.mOnItemClickListener = listener;
  }

  @Override protected RecyclerView.ViewHolder setItemViewHolder(ViewGroup parent, int viewType) {
    return new MyViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.item_add_stock, parent, false));
  }

  @RequiresApi(api = 16)
  @Override protected void onBindItemViewHolder(final RecyclerView.ViewHolder holder,
      final int position) {
    // Keeps this holder from being reused for another position, so the text watcher and image
    // target added below stay tied to this row's model.
    holder.setIsRecyclable(false);
    final GoodsPriceModel model = mList.get(position);

    if (!TextUtils.isEmpty(model.coverImg)) {
      // The image loads into a custom target, which puts the current frame of the loaded drawable
      // on the row's ImageView.
      Glide.with(mContext)
          .load(StringUtil.montagePicPath(model.coverImg))
          .error(R.mipmap.head_mail)
          .placeholder(R.mipmap.head_mail)
          .into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
              Drawable current = resource.getCurrent();
              ((MyViewHolder) holder).mImageIv.setImageDrawable(current);
            }
          });
    }
    if (!TextUtils.isEmpty(model.name)) {
      ((MyViewHolder) holder).mNameTv.setText(model.name);
    }

    // The tier list shows only when tiers exist. The quantity checks below read stepPrice.get(0)
    // whenever the quantity is nonzero, which a row without tiers never gets.
    if (model.stepPrice != null && model.stepPrice.size() > 0) {
      AddStockListViewAdapter listViewAdapter =
          new AddStockListViewAdapter(mContext, model.stepPrice);
      ((MyViewHolder) holder).mListView.setAdapter(listViewAdapter);
      ((MyViewHolder) holder).mListView.setVisibility(View.VISIBLE);
    } else {
      ((MyViewHolder) holder).mListView.setVisibility(View.GONE);
    }

    // A zero quantity shows the hint instead of 0, so the field starts empty.
    if (model.totalNum != 0) {
      ((MyViewHolder) holder).mNumEt.setText(model.totalNum + "");
    } else {
      ((MyViewHolder) holder).mNumEt.setHint("请输入");
    }

    // The error line appears for a nonzero quantity under the first tier's startNum; for example,
    // startNum 6 with 3 entered shows 该商品最低进货量为6. The activity's submit redraws the list to reach
    // this check.
    if (model.totalNum != 0 && model.totalNum < Integer.parseInt(model.stepPrice.get(0).startNum)) {
      ((MyViewHolder) holder).mErrorTv.setText("该商品最低进货量为" + model.stepPrice.get(0).startNum);
      ((MyViewHolder) holder).mErrorTv.setVisibility(View.VISIBLE);
    } else {
      ((MyViewHolder) holder).mErrorTv.setVisibility(View.GONE);
    }

    ((MyViewHolder) holder).mNumEt.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Picks the tier for the typed number and prices the row as tier price times quantity. With
      // tiers 6–11 at 10 and 12-and-up at 8: 3 only stores totalNum, 8 falls in the first tier and
      // gives 80, and 15 reaches the last startNum and gives 120.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        mNum = ((MyViewHolder) holder).mNumEt.getText().toString();
        if (!TextUtils.isEmpty(mNum) && model.stepPrice != null && model.stepPrice.size() > 0) {
          // Integer.parseInt throws NumberFormatException for text that is not a whole number in
          // int range.
          int num = Integer.parseInt(mNum);
          // Below the minimum only the quantity is stored; the row price and the totals keep their
          // previous values.
          if (num < Integer.parseInt(model.stepPrice.get(0).startNum)) {
            model.totalNum = num;
          } else if (num >= Integer.parseInt(
              model.stepPrice.get(model.stepPrice.size() - 1).startNum)) {
            // Reached for any number at or above the last tier's startNum, with no endNum check;
            // an empty price here keeps the previous price but still stores the quantity.
            if (!TextUtils.isEmpty(model.stepPrice.get(model.stepPrice.size() - 1).price)) {
              double multiply =
                  Util.multiply(Double.parseDouble(model.stepPrice.get(model.stepPrice.size() - 1).price),
                      num);
              ((MyViewHolder) holder).mMoneyTv.setText(
                  mContext.getResources().getString(R.string.money_symbol)
                      + StringUtil.updateMoney(multiply + ""));
              model.totalPrice = multiply;
            }
            model.totalNum = num;
            if (mAddStockCensusListener != null) mAddStockCensusListener.addStockCensus();
          } else {
            // The other tiers are matched by the inclusive range startNum..endNum; a number in a
            // gap between one tier's endNum and the next startNum matches none and changes
            // nothing.
            for (int i = 0; i < model.stepPrice.size() - 1; i++) {
              if (num >= Integer.parseInt(model.stepPrice.get(i).startNum)
                  && num <= Integer.parseInt(model.stepPrice.get(i).endNum)) {
                if (!TextUtils.isEmpty(model.stepPrice.get(i).price)) {
                  double multiply = Util.multiply(Double.parseDouble(model.stepPrice.get(i).price), num);
                  ((MyViewHolder) holder).mMoneyTv.setText(
                      mContext.getResources().getString(R.string.money_symbol)
                          + StringUtil.updateMoney(multiply + ""));
                  model.totalPrice = multiply;
                }
                model.totalNum = num;
                if (mAddStockCensusListener != null) mAddStockCensusListener.addStockCensus();
              }
            }
          }
        } else {
          ((MyViewHolder) holder).mMoneyTv.setText(
              mContext.getResources().getString(R.string.money_symbol) + "");
          // A cleared field, or a goods without tiers (it has no price), resets the row to zero,
          // so it drops out of totals and submit.
          model.totalNum = 0;
          model.totalPrice = 0;
          if (mAddStockCensusListener != null) mAddStockCensusListener.addStockCensus();
        }
      }

      @Override public void afterTextChanged(Editable s) {
        // 不允许以单独的0开头
        String text = s.toString();
        // Clearing a lone 0 fires onTextChanged again with empty text, which resets the row to
        // zero.
        if (!TextUtils.isEmpty(text) && s.toString().length() == 1 && text.equals("0")) {
          s.clear();
        }
      }
    });
    ((MyViewHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // position is the one captured at bind time; the size check skips the callback if the list
        // has since shrunk below it.
        if (mOnItemClickListener != null && position < mList.size()) {
          mOnItemClickListener.onItemSelected(v, position);
        }
      }
    });
  }

  /**
   * 底部加载更多
   */
  @Override public void LoadingMore() {
    // Passes on the load-more request only when a listener was given.
    if (mListener == null) {
      return;
    }
    mListener.loadMoreData();
  }

  public interface LoadMoreListener {
    void loadMoreData();
  }

  /**
   * Called after a row's quantity and price are stored, so the owner can recompute totals.
   */
  public interface AddStockCensusListener {
    void addStockCensus();
  }

  // 定义监听器接口
  public interface OnItemSelectedListener {
    void onItemSelected(View view, int position);
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    ImageView mImageIv;
    TextView mNameTv;
    MyListView mListView;
    TextView mErrorTv, mNumEt;//et_num
    TextView mMoneyTv;
    LinearLayout mLayout;

    @SuppressLint("WrongViewCast") public MyViewHolder(View view) {
      super(view);
      mImageIv = view.findViewById(R.id.iv_image);
      mNameTv = view.findViewById(R.id.tv_name);
      mListView = view.findViewById(R.id.list);
      mErrorTv = view.findViewById(R.id.tv_error);
      mNumEt = view.findViewById(R.id.et_num);
      mMoneyTv = view.findViewById(R.id.tv_money);
      mLayout = view.findViewById(R.id.item_layout);
    }
  }
}
