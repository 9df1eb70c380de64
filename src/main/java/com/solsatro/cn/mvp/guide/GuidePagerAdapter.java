/*
 * Serves a fixed list of prebuilt views as ViewPager pages, using each view itself as the page
 * key. Pages are added to and removed from the pager as needed but stay in the list, so the same
 * view object is reused when a page comes back.
 */
package com.solsatro.cn.mvp.guide;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public GuidePagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks for an item from it.
        if (viewList != null){
            return viewList.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPager viewPager = (ViewPager)container;
        View view = viewList.get(position);
        // A view can have only one parent, so destroyItem must remove it before this page can be
        // instantiated again.
        viewPager.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = viewList.get(position);
        ViewPager viewPager = (ViewPager)container;
        viewPager.removeView(view);
    }
}
