/*
 * Feeds the offline payment methods to a list, with one inflated row per PayWayModel showing its
 * title. The row whose index equals mPosition gets the dark title, the selected arrow and the
 * coloured icon for its type; all other rows get the grey set. Types 0 to 3 each have an icon
 * pair, and any other type keeps the layout's default icon. Like the online adapter it handles no
 * clicks: the owner sets mPosition and redraws the list.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsatro.cn.R;

import java.util.List;

class UnderLinePaySelectAdapter extends BaseAdapter {
    private Context mContext;
    private List<PayWayModel> mList;
    private LayoutInflater mInfLayout;
    /**
     * Starts at 0, so the first method shows as selected until the owner sets another index. An
     * index outside the list highlights no row.
     */
    public int mPosition;

    public UnderLinePaySelectAdapter(Context context, List<PayWayModel> list) {
        mContext = context;
        mList = list;
        mInfLayout = LayoutInflater.from(mContext);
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
        final PayWayModel model = mList.get(position);
        // A fresh row is inflated on every call; convertView is not reused, so no stale highlight
        // carries over.
        convertView = mInfLayout.inflate(R.layout.item_under_line_pay_select, null);
        final ImageView payIcon = convertView.findViewById(R.id.iv_image);
        final ImageView arrowIv = convertView.findViewById(R.id.iv_arrow);
        final TextView titleTv = convertView.findViewById(R.id.tv_title);
        final LinearLayout itemLayout = convertView.findViewById(R.id.item_layout);

        titleTv.setText(model.title);

        // Example: with mPosition 2, the row at index 2, if its type is 2, gets the coloured
        // unionpay icon, while rows 0, 1 and 3 get the normal icons for their types.
        if (mPosition == position) {//选中
            titleTv.setTextColor(mContext.getResources().getColor(R.color.text_color_28));
            arrowIv.setImageResource(R.drawable.arrow_pay_select);

            if (model.type == 0) {//微信支付
                payIcon.setImageResource(R.drawable.weichat_scan_pay);
            } else if (1 == model.type) {//支付宝支付
                payIcon.setImageResource(R.drawable.alipay_scan);
            } else if (2 == model.type) {//银联
                payIcon.setImageResource(R.drawable.unionpay);
            } else if (3 == model.type) {//好友支付
                payIcon.setImageResource(R.drawable.friend_pay);
            }
        } else {
            titleTv.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));
            arrowIv.setImageResource(R.drawable.arrow_pay_normal);
            if (model.type == 0) {//微信支付
                payIcon.setImageResource(R.drawable.weichat_scan_pay_normal);
            } else if (1 == model.type) {//支付宝支付
                payIcon.setImageResource(R.drawable.alipay_scan_normal);
            } else if (2 == model.type) {//银联
                payIcon.setImageResource(R.drawable.unionpay_normal);
            } else if (3 == model.type) {//好友支付
                payIcon.setImageResource(R.drawable.friend_pay_normal);
            }
        }
        return convertView;
    }
}
