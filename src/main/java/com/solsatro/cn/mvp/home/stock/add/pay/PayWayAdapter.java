/*
 * Feeds a list of online payment options to a ListView, with one inflated row per PayWayModel. The
 * row at the public index mPosition is drawn highlighted: dark title, selected arrow and a
 * coloured icon for type 0 or 1. Every other row gets the grey title, normal arrow and plain icon.
 * The adapter has no click handling, so the owner sets mPosition and asks the list to redraw.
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

class PayWayAdapter extends BaseAdapter {
    private Context mContext;
    private List<PayWayModel> mList;
    private LayoutInflater mInfLayout;
    /**
     * Index of the highlighted row. It starts at 0, so the first option shows as chosen until the
     * owner changes it, and an index outside the list highlights no row.
     */
    public int mPosition;

    public PayWayAdapter(Context context, List<PayWayModel> list) {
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
        // A new row is inflated on every call and convertView is ignored. No recycled row can
        // carry an old highlight, but each visible row costs one inflate.
        convertView = mInfLayout.inflate(R.layout.item_pay_way, null);
        final ImageView payIcon = convertView.findViewById(R.id.iv_image);
        final ImageView arrowIv = convertView.findViewById(R.id.iv_arrow);
        final TextView titleTv = convertView.findViewById(R.id.tv_title);
        final LinearLayout itemLayout = convertView.findViewById(R.id.item_layout);

        titleTv.setText(model.title);

        if (mPosition == position) {//选中
            titleTv.setTextColor(mContext.getResources().getColor(R.color.text_color_28));
            arrowIv.setImageResource(R.drawable.arrow_pay_select);

            // A type other than 0 or 1 leaves the icon that the layout itself sets.
            if (model.type == 0) {//微信支付
                payIcon.setImageResource(R.drawable.weichat_pay);
            } else if (1 == model.type) {//支付宝支付
                payIcon.setImageResource(R.drawable.alipay);
            }
        } else {
            titleTv.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));
            arrowIv.setImageResource(R.drawable.arrow_pay_normal);
            if (model.type == 0) {//微信支付
                payIcon.setImageResource(R.drawable.weichat_pay_normal);
            } else if (1 == model.type) {//支付宝支付
                payIcon.setImageResource(R.drawable.agent_sure_normal);
            }
        }
        return convertView;
    }
}
