/*
 * Supplies the cells of a function grid from three parallel lists: titles, descriptions and icon
 * resource ids, all read at the same position. getCount follows the title list only, so the
 * description and icon lists must be at least as long. getView inflates a fresh cell on every call
 * and ignores the recycled convertView.
 */
package com.solsatro.cn.mvp.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsatro.cn.R;
import com.solsatro.cn.utils.Util;

import java.util.List;

public class FunctionAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> mList;
    private List<String> mDescList;
    private Context mContext;
    private List<Integer> mIconList;
    private int mWidth;

    /**
     * The context provides both the inflater and the screen width that setView uses.
     */
    public FunctionAdapter(Context context, List<String> list, List<String> descList, List<Integer> iconList) {
        this.mContext = context;
        this.mList = list;
        this.mDescList = descList;
        this.mIconList = iconList;
        mInflater = LayoutInflater.from(mContext);
        mWidth = Util.getScreenWidth(mContext);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with a null parent means the cell's root layout params from the XML are not
        // applied.
        View inflateView = mInflater.inflate(R.layout.item_grid_function, null);

        LinearLayout  layout =  inflateView.findViewById(R.id.item_layout);
        ImageView  image =  inflateView.findViewById(R.id.iv_image);
        image.setImageResource(mIconList.get(position));
        // Only the entry whose title exactly equals this string gets extra right padding on its
        // icon.
        if(mList.get(position).equals("订单管理")){
            image.setPadding(0,0,Util.dp2px(mContext.getResources(),6),0);
        }
        TextView titleView = inflateView.findViewById(R.id.tv_title);
        titleView.setText(mList.get(position));
        TextView descView = inflateView.findViewById(R.id.tv_desc);
        descView.setText(mDescList.get(position));
        return inflateView;
    }

    /**
     * 设置图片宽度比例
     */
    private void setView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int padding=Util.dp2px(mContext.getResources(),12);
        // With a 1080px screen and a 36px padding, the width is (1080-144)/2 = 468.
        params.width = (mWidth-padding*4)/2;
        // The height keeps a 171:72 ratio with integer division, so a 468px width gives 468*72/171
        // = 197.
        params.height = (params.width*72)/171;
        view.setLayoutParams(params);
    }

}
