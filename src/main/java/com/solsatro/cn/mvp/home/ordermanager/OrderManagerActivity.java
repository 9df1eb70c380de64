/*
 * Hosts four OrderFragment tabs in a ViewPager under a styled PagerSlidingTabStrip, plus a button
 * that opens AddOrderActivity. Each fragment gets its filter string through setType before the
 * pager creates its view, so the filter is already in place when its first load runs. The activity
 * has no presenter of its own.
 */
package com.solsatro.cn.mvp.home.ordermanager;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.home.ordermanager.add.AddOrderActivity;
import com.solsatro.cn.pub.FragmentAdapter;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.PagerSlidingTabStrip;
import com.solsatro.cn.view.TopViewLayout;

import java.util.ArrayList;

/**
 * 订单管理
 *
 */

public class OrderManagerActivity extends BaseActivity {


    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.tab)
    PagerSlidingTabStrip mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    FragmentAdapter mFragmentAdapter;
    ArrayList<Fragment> mLists;

    private OrderFragment mOrderFragment1;
    private OrderFragment mOrderFragment2;
    private OrderFragment mOrderFragment3;
    private OrderFragment mOrderFragment4;

    Resources mRes;
    private String mTabTitle1 = "全部";
    private String mTabTitle2 = "未支付";
    private String mTabTitle3 = "已支付";
    private String mTabTitle4 = "货到付款";


    @Override
    public void initData() {

        mTopview.setFinishActivity(this);

        mRes = getResources();
        mTab.setNormalColor(ContextCompat.getColor(mContext, R.color.text_color_28));
        mTab.setSelectColor(ContextCompat.getColor(mContext, R.color.text_color_f6e));
        mTab.setIndicatorColor(ContextCompat.getColor(mContext, R.color.text_color_f6e));
        // Indicator sizes are given in dp and converted to pixels: 30dp wide and 2dp tall.
        int width = Util.dp2px(getResources(), 30);
        mTab.setIndicatorWidth(width);
        int height = Util.dp2px(getResources(), 2);
        mTab.setIndicatorHeight(height);
        // A transparent underline and dividers leave only the indicator line under the selected
        // tab.
        mTab.setUnderlineColor(ContextCompat.getColor(mContext, R.color.transparent));
        mTab.setDividerColor(ContextCompat.getColor(mContext, R.color.transparent));

        mLists = new ArrayList<>();
        // Titles are in the same order as the fragments added below, so tab i names fragment i.
        String[] title = new String[]{mTabTitle1, mTabTitle2, mTabTitle3, mTabTitle4};

        mOrderFragment1 = new OrderFragment();
        // The empty type is the all-orders tab; "0", "1" and "2" match the payStatus codes for
        // unpaid, paid and cash on delivery.
        mOrderFragment1.setType("");
        mLists.add(mOrderFragment1);
        mOrderFragment2 = new OrderFragment();
        mOrderFragment2.setType("0");
        mLists.add(mOrderFragment2);
        mOrderFragment3 = new OrderFragment();
        mOrderFragment3.setType("1");
        mLists.add(mOrderFragment3);
        mOrderFragment4 = new OrderFragment();
        mOrderFragment4.setType("2");
        mLists.add(mOrderFragment4);

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mLists, title);
        mViewpager.setAdapter(mFragmentAdapter);
        mTab.setViewPager(mViewpager);
    }


    @OnClick({R.id.tv_add_order})
    void click(View v) {
        // Only tv_add_order is routed here, and it opens the order-creation screen.
        switch (v.getId()) {
            case R.id.tv_add_order:
                Intent intent = new Intent();
                intent.setClass(mContext, AddOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed: this screen makes no requests itself, and each tab fragment has
        // its own OrderPresenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manager;
    }

}
