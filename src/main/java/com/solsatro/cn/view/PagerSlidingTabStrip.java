package com.solsatro.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签栏：每页一个标签平分宽度，选中的标签下面画指示线
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private ViewPager mViewPager;
    private Paint mPaint = new Paint();
    private int mNormalColor = Color.GRAY;
    private int mSelectColor = Color.BLACK;
    private int mIndicatorColor = Color.BLACK;
    private int mUnderlineColor;
    private int mDividerColor;
    private int mIndicatorWidth;//0 表示与标签同宽
    private int mIndicatorHeight;
    private int mScrollPosition;
    private float mScrollOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mScrollPosition = position;
                mScrollOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        mScrollPosition = viewPager.getCurrentItem();
        selectTab(mScrollPosition);
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? mSelectColor : mNormalColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        float tabWidth = getWidth() / (float) count;
        // 底线
        mPaint.setColor(mUnderlineColor);
        canvas.drawRect(0, height - 1, getWidth(), height, mPaint);
        // 标签之间的分隔线
        mPaint.setColor(mDividerColor);
        for (int i = 1; i < count; i++) {
            canvas.drawRect(i * tabWidth, height / 4f, i * tabWidth + 1, height * 3 / 4f, mPaint);
        }
        // 指示线跟着页面滑动
        float center = (mScrollPosition + mScrollOffset + 0.5f) * tabWidth;
        float half = mIndicatorWidth > 0 ? mIndicatorWidth / 2f : tabWidth / 2;
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(center - half, height - mIndicatorHeight, center + half, height, mPaint);
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
    }

    public void setSelectColor(int color) {
        mSelectColor = color;
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndicatorWidth(int width) {
        mIndicatorWidth = width;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        mIndicatorHeight = height;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }
}
