/*
 * Shows a swipeable, full-screen intro of three images with a row of dot indicators, and a start
 * button that appears only on the last page. initData builds the pages first and then one
 * indicator per page, because the indicators are counted from the page list. onPageSelected then
 * keeps the indicator images and the button in step with the current page. Tapping start records
 * in preferences that the guide was shown, opens the login screen and closes this one.
 */
package com.solsatro.cn.mvp.guide;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.PreferenceUtil;
import com.solsatro.cn.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tv_start)
    TextView mStartTv;

    @BindView(R.id.tag_viewgroup)
    ViewGroup mViewGroup;

    /**
     * One page is built per drawable, so this array sets the page count and therefore the number
     * of indicators.
     */
    private int[] mImageIdArray = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    private List<View> mViewList;

    private ImageView mImageView;

    private ImageView[] mImageViewArray;

    @Override
    protected int getLayoutId() {
        // Android throws if a window feature is requested after content is set, so these calls
        // rely on getLayoutId running before the layout is applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        mStartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored under Constants.IS_SHOW_GUIDE before leaving; finish keeps
                // the guide out of the back stack.
                PreferenceUtil.getInstance(getApplicationContext()).saveBoolean(Constants.IS_SHOW_GUIDE,true);
                startActivity(new Intent(GuideActivity.this,LoginActivity.class));
                finish();
            }
        });

        // Order matters: initViewPagerTag sizes its array from mViewList, which initViewpager
        // creates, so swapping these calls throws a NullPointerException.
        initViewpager();
        initViewPagerTag();
    }

    /**
     * 初始化底部tag
     */
    private void initViewPagerTag() {
        // 添加底部指示器图片
        mImageViewArray = new ImageView[mViewList.size()];
        for (int i=0;i<mViewList.size();i++){
            mImageView = new ImageView(GuideActivity.this);
            // 4 dp on each side, converted to pixels for the current screen density, spaces the
            // indicators apart.
            int padding = Util.dp2px(mContext.getResources(),4);
            mImageView.setPadding(padding,0,padding,0);
            mImageViewArray[i] = mImageView;
            //默认选中第一张图片
            if (i == 0){
                mImageViewArray[i].setImageResource(R.drawable.page_indicator);
            }else {
                mImageViewArray[i].setImageResource(R.drawable.page_indicator_focused);
            }
            mViewGroup.addView(mImageViewArray[i]);
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewpager() {
        mViewList = new ArrayList<>();
        // One params object is shared by every page view; a background resource is stretched to
        // fill the view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i=0;i<mImageIdArray.length;i++){
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setBackgroundResource(mImageIdArray[i]);
            mViewList.add(iv);
        }

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(mViewList);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Whatever the loop index, the selected indicator ends with page_indicator and every other
        // one with page_indicator_focused; selecting page 2 of 3 leaves indicators 0 and 1 on
        // page_indicator_focused.
        for (int i=0;i<mImageViewArray.length;i++){
            mImageViewArray[position].setImageResource(R.drawable.page_indicator);
            if(position != i){
                mImageViewArray[i].setImageResource(R.drawable.page_indicator_focused);
            }
        }
        // With three pages only position 2 shows the start button, and swiping back hides it
        // again.
        if(position == (mImageViewArray.length - 1)){
            mStartTv.setVisibility(View.VISIBLE);
        }else{
            mStartTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
