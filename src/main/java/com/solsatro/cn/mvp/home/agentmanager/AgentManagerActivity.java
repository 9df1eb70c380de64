/*
 * Shows three swipeable tabs of agent lists under a top bar whose right menu opens
 * AddAgentActivity. initData does all the setup in one pass. It styles the tab strip, then creates
 * one AgentFragment per tab and gives each a type code. It hands the fragments and their matching
 * titles to a FragmentAdapter on the ViewPager, and then links the tab strip to that pager. The
 * screen makes no requests of its own, so it has no presenter.
 */
package com.solsatro.cn.mvp.home.agentmanager;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.home.addagent.AddAgentActivity;
import com.solsatro.cn.pub.FragmentAdapter;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.PagerSlidingTabStrip;
import com.solsatro.cn.view.TopViewLayout;

import java.util.ArrayList;

public class AgentManagerActivity extends BaseActivity{

    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.tab)
    PagerSlidingTabStrip mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * The three tab titles, in tab order; the titles array below pairs each one by index with the
     * fragment added at the same position.
     */
    private String mTabTitle1 = "全部经销商";
    private String mTabTitle2 = "特约经销商";
    private String mTabTitle3 = "普通经销商";
    Resources mRes;
    /**
     * One fragment per tab, each created once in initData and differing only in the type code it
     * is given.
     */
    private AgentFragment mAgentFragment1;
    private AgentFragment mAgentFragment2;
    private AgentFragment mAgentFragment3;

    /**
     * Fragments in tab order; index i must match titles[i], so the add order below and the titles
     * array must change together.
     */
    ArrayList<Fragment> mLists;
    FragmentAdapter mFragmentAdapter;

    @Override
    public void initData() {

        mTopview.setFinishActivity(this);

        // The right menu starts AddAgentActivity without asking for a result, so nothing here
        // reloads the tabs when that screen closes.
        mTopview.setRightMenuListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AddAgentActivity.class);
                startActivity(intent);
            }
        });

        mRes = getResources();

        mTab.setNormalColor(ContextCompat.getColor(mContext,R.color.text_color_28));
        mTab.setSelectColor(ContextCompat.getColor(mContext,R.color.text_color_f6e));
        mTab.setIndicatorColor(ContextCompat.getColor(mContext,R.color.text_color_f6e));
        int indicatorWidth = Util.dp2px(getResources(), 30);
        mTab.setIndicatorWidth(indicatorWidth);
        int indicatorHeight = Util.dp2px(getResources(), 2);
        mTab.setIndicatorHeight(indicatorHeight);
        // Underline and dividers are made transparent, so the coloured indicator is the only mark
        // of the selected tab.
        mTab.setUnderlineColor(ContextCompat.getColor(mContext,R.color.transparent));
        mTab.setDividerColor(ContextCompat.getColor(mContext,R.color.transparent));

        mLists = new ArrayList<>();
        String [] titles = {mTabTitle1, mTabTitle2, mTabTitle3};

        // Each tab's type code is set before the fragment goes into the list: empty for the first
        // tab, then "1" and "0", the same codes AgentModel.type uses for special and ordinary
        // agents.
        mAgentFragment1 = new AgentFragment();
        mAgentFragment1.setType("");
        mLists.add(mAgentFragment1);
        mAgentFragment2 = new AgentFragment();
        mAgentFragment2.setType("1");
        mLists.add(mAgentFragment2);
        mAgentFragment3 = new AgentFragment();
        mAgentFragment3.setType("0");
        mLists.add(mAgentFragment3);

        // The adapter is built only after all three fragments and titles exist, since it receives
        // both collections at once.
        mFragmentAdapter=new FragmentAdapter(getSupportFragmentManager(), mLists, titles);
        mViewpager.setAdapter(mFragmentAdapter);

        // Linked last, once the pager already has its adapter and titles.
        mTab.setViewPager(mViewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_manager;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
