package com.solsatro.cn.utils.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 分享弹窗的格子：图标在上，标题在下
 */
public class ShareAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShareBean> mList;

    public ShareAdapter(Context context, List<ShareBean> list) {
        mContext = context;
        mList = list;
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
        TextView view = convertView == null ? new TextView(mContext) : (TextView) convertView;
        ShareBean bean = mList.get(position);
        view.setGravity(Gravity.CENTER);
        view.setText(bean.title);
        view.setCompoundDrawablesWithIntrinsicBounds(0, bean.icon, 0, 0);
        return view;
    }
}
