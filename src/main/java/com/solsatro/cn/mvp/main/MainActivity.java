/*
 * Adds all four tab fragments at once and switches between them by showing one and hiding the
 * rest; the tab text colours follow the choice. After setup it asks the presenter for area data
 * and version information. Each resume fetches the unread count again while a token exists.
 * Results come back through the MainView methods: a newer version opens an update dialog, area
 * data is flattened into ContextApplication's static lists, and the unread count drives the badge.
 * A logout event closes the page.
 */
package com.solsatro.cn.mvp.main;

import android.content.Intent;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.event.LoginEvent;
import com.solsatro.cn.mvp.goods.GoodsFragment;
import com.solsatro.cn.mvp.home.HomeFragment;
import com.solsatro.cn.mvp.message.MessageFragment;
import com.solsatro.cn.mvp.personalcenter.PersonalCenterFragment;
import com.solsatro.cn.pub.Constants;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 主页面：首页、商品、消息、个人中心四个标签，intent 的 position 选择标签
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, View.OnClickListener {
    private Fragment[] mFragments;
    private TextView[] mTabs;
    private TextView mUnReadTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initData() {
        // Tabs and fragments share indexes, because showTab uses index i in both arrays, so the
        // two arrays must keep the same order and length.
        mTabs = new TextView[]{findViewById(R.id.tv_home), findViewById(R.id.tv_goods),
                findViewById(R.id.tv_message), findViewById(R.id.tv_personal)};
        mUnReadTv = findViewById(R.id.tv_unread);
        mFragments = new Fragment[]{new HomeFragment(), new GoodsFragment(), new MessageFragment(),
                new PersonalCenterFragment()};
        // 四个页面都加上，切换时只显示和隐藏，页面一直保留
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.add(R.id.fl_content, fragment).hide(fragment);
        }
        // commitNow adds the fragments before showTab starts its own transaction on them.
        transaction.commitNow();
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // A position outside 0 to 3 hides every fragment and greys every tab.
        showTab(getIntent().getIntExtra("position", 0));

        mPresenter.getAreaData();
        mPresenter.checkVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets later getIntent calls see the new position.
        setIntent(intent);
        showTab(intent.getIntExtra("position", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 首页和消息页会把消息设为已读，回到这里时重新获取
        if (!TextUtils.isEmpty(Constants.TOKEN)) {
            mPresenter.getUnReadMsgNum(Constants.TOKEN);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == position) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
            mTabs[i].setTextColor(getResources().getColor(i == position ? R.color.text_color_f6e : R.color.text_color_9b));
        }
        transaction.commitNow();
    }

    /**
     * 退出登录时关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        if (!event.isLogin) {
            // Only a logout event closes the page; login events are ignored.
            finish();
        }
    }

    @Override
    public void checkVersion(VersionDataModel model) {
        final VersionModel version = model.data;
        // Only a strictly larger code prompts: with installed code 12, server code 13 shows the
        // dialog and 12 does not. If the installed code cannot be read, it counts as 0.
        if (version == null || version.versionCode <= getVersionCode()) {
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本" + version.version)
                .setMessage(version.content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands version.path to whichever app handles ACTION_VIEW for that URI.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.path)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 省市区数据和选择器用的三级名称列表
     */
    @Override
    public void getAreaData(AreaDataModel model) {
        // A missing list leaves the previous data in place.
        if (model.data == null) {
            return;
        }
        ContextApplication.mAreaData = model.data;
        // The lists are cleared before refilling so that repeated responses do not add duplicates.
        ContextApplication.mProvinceList.clear();
        ContextApplication.mCityList.clear();
        ContextApplication.mAreaList.clear();
        // Index i is the same province in every list. If A has city B with areas C and D, the
        // lists are [A], [[B]] and [[[C, D]]].
        for (AreaModel province : model.data) {
            ContextApplication.mProvinceList.add(province.name);
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> cityAreas = new ArrayList<>();
            for (AreaModel city : province.cityAreas) {
                cities.add(city.name);
                ArrayList<String> areas = new ArrayList<>();
                for (AreaModel area : city.cityAreas) {
                    areas.add(area.name);
                }
                cityAreas.add(areas);
            }
            ContextApplication.mCityList.add(cities);
            ContextApplication.mAreaList.add(cityAreas);
        }
    }

    @Override
    public void getUnReadMsgNum(UnReadMsgNumModel model) {
        // A count of 150 shows 99+ and 7 shows 7; zero or less hides the badge.
        mUnReadTv.setText(model.data > 99 ? "99+" : String.valueOf(model.data));
        mUnReadTv.setVisibility(model.data > 0 ? View.VISIBLE : View.GONE);
    }
}
