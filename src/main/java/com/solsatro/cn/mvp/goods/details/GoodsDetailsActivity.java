/*
 * Shows one goods item in two swipeable tabs, basic info and sale price. initData reads the goods
 * id from the launching intent, styles the tab strip, hands the id to one fragment per tab and
 * binds the pager to the strip through FragmentAdapter. Each fragment fetches and shows its own
 * data, so the activity only routes the id and creates no presenter.
 */
package com.solsatro.cn.mvp.goods.details;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.goods.details.baseinfo.GoodsBaseInfoFragment;
import com.solsatro.cn.mvp.goods.details.price.GoodsPriceFragment;
import com.solsatro.cn.pub.FragmentAdapter;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.PagerSlidingTabStrip;
import com.solsatro.cn.view.TopViewLayout;

import java.util.ArrayList;

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.topview)
    TopViewLayout mTopview;


    @BindView(R.id.tab)
    PagerSlidingTabStrip mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    FragmentAdapter mFragmentAdapter;

    // 两个tab
    ArrayList<Fragment> mLists;
    /**
     * The titles array and mLists are built in matching order and passed together to
     * FragmentAdapter, so a new tab needs a title and a fragment at the same position.
     */
    private String mTabTitle1 = "基本信息";
    private String mTabTitle2 = "商品售价";
    Resources mRes;

    private String mGoodsId;
    private GoodsBaseInfoFragment mInfoFragment;
    private GoodsPriceFragment mPriceFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }



    @Override
    public void initData() {

        mTopview.setFinishActivity(this);
        // The id may be null when the extra is missing; it is still passed on, and the info
        // fragment then skips its request and shows a toast.
        mGoodsId = getIntent().getStringExtra("goodsId");

        mRes = getResources();

        mTab.setNormalColor(ContextCompat.getColor(mContext, R.color.text_color_28));
        mTab.setSelectColor(ContextCompat.getColor(mContext, R.color.text_color_f6e));
        mTab.setIndicatorColor(ContextCompat.getColor(mContext, R.color.text_color_f6e));
        int indicatorWidth = Util.dp2px(getResources(), 30);
        mTab.setIndicatorWidth(indicatorWidth);

        int indicatorHeight = Util.dp2px(getResources(), 2);
        mTab.setIndicatorHeight(indicatorHeight);

        mTab.setUnderlineColor(ContextCompat.getColor(mContext, R.color.transparent));
        mTab.setDividerColor(ContextCompat.getColor(mContext, R.color.transparent));


        mLists = new ArrayList<>();
        String[] titles = {mTabTitle1, mTabTitle2};

        // setGoodsId runs before the fragments reach the adapter, so the id is already set when
        // each fragment's initData runs.
        mInfoFragment = new GoodsBaseInfoFragment();
        mInfoFragment.setGoodsId(mGoodsId);
        mLists.add(mInfoFragment);
        mPriceFragment = new GoodsPriceFragment();
        mPriceFragment.setGoodsId(mGoodsId);
        mLists.add(mPriceFragment);

        mFragmentAdapter = new FragmentAdapter(
                getSupportFragmentManager(), mLists, titles);
        mViewpager.setAdapter(mFragmentAdapter);
        // The strip is attached only after the adapter is set, so it reads its tabs from a pager
        // that already has pages.
        mTab.setViewPager(mViewpager);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
