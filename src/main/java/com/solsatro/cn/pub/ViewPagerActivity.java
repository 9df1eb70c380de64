/*
 * Reads the picture list, local flag and start page from the intent and shows them in a ViewPager.
 * Its adapter builds one ImageView per page when needed and removes it when the pager drops that
 * page. No presenter is used, so createPresenter returns null.
 */
package com.solsatro.cn.pub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.utils.StringUtil;

import java.io.File;
import java.util.List;

/**
 * 全屏看图：pics 图片列表，position 起始页，isloact 为true时是本地文件，否则是服务器路径；点击关闭
 */
public class ViewPagerActivity extends BaseActivity {
    private List<String> mPics;
    private boolean mIsLocal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_pager;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        mPics = (List<String>) getIntent().getSerializableExtra("pics");
        mIsLocal = getIntent().getBooleanExtra("isloact", false);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing pics extra gives an empty pager instead of failing.
                return mPics == null ? 0 : mPics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity decides the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                String pic = mPics.get(position);
                if (mIsLocal) {
                    // Local entries load as files, and other entries first pass through
                    // StringUtil.montagePicPath. Glide.with on the activity ties each load to the
                    // activity's lifecycle.
                    Glide.with(ViewPagerActivity.this).load(new File(pic)).into(imageView);
                } else {
                    Glide.with(ViewPagerActivity.this).load(StringUtil.montagePicPath(pic)).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is set after the adapter so the pager has pages to move to.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
