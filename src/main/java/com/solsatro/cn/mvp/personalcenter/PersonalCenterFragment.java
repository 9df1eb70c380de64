/*
 * Personal center tab. It loads the user's base info on initData, on every onResume and on
 * pull-to-refresh, and getBaseInfo writes the result into the header, the stock lines and the
 * counters. Whether the agent row is shown depends on ContextApplication.mUserInfoModel.info.type,
 * a global shared with the rest of the app. The single click method routes each tapped row to an
 * activity chosen by view id. The settings, help center and feedback rows first check the login
 * state, and the retail row needs the cached user id.
 */
package com.solsatro.cn.mvp.personalcenter;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseFragment;
import com.solsatro.cn.mvp.home.agentmanager.AgentManagerActivity;
import com.solsatro.cn.mvp.home.stock.StockActivity;
import com.solsatro.cn.mvp.home.stock.stockrecord.StockRecordActivity;
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.mvp.personalcenter.feedback.FeedBackActivity;
import com.solsatro.cn.mvp.personalcenter.helpcenter.HelpCenterActivity;
import com.solsatro.cn.mvp.personalcenter.personalinfo.PersonalInfoActivity;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.EditInfoActivity;
import com.solsatro.cn.mvp.personalcenter.set.SetActivity;
import com.solsatro.cn.mvp.personalcenter.supplier.SupplierActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.pub.WebViewActivity;
import com.solsatro.cn.utils.PhoneUtil;
import com.solsatro.cn.utils.PreferenceUtil;

public class PersonalCenterFragment extends BaseFragment<PersonalCenterPresenter> implements PersonalCenterView {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mReFreshLayout;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_type)
    TextView mTypeTv;
    @BindView(R.id.tv_phone)
    TextView mPhoneTv;
    @BindView(R.id.tv_stock)
    TextView mStockTv;
    @BindView(R.id.tv_goods_name1)
    TextView mGoodsNameTv1;
    @BindView(R.id.tv_num1)
    TextView mNumTv1;
    @BindView(R.id.tv_unit1)
    TextView mUnitTv1;
    @BindView(R.id.tv_goods_name2)
    TextView mGoodsNameTv2;
    @BindView(R.id.tv_num2)
    TextView mNumTv2;
    @BindView(R.id.tv_unit2)
    TextView mUnitTv2;
    @BindView(R.id.tv_stock_num)
    TextView mStockNumTv;
    @BindView(R.id.tv_supplier_name)
    TextView mSupplierNameTv;
    @BindView(R.id.tv_agent_num)
    TextView mAgentNumTv;
    @BindView(R.id.rl_agent)
    RelativeLayout mAgentRl;

    /**
     * The most recent profile data received; it is replaced on each successful load.
     */
    private PersonBaseInfoModel mModel;

    @Override
    public void initData() {
        mReFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                // The spinner is stopped before the request is sent, so the refresh indicator does
                // not wait for the network response.
                mReFreshLayout.setRefreshing(false);
                mPresenter.getBaseInfo(Constants.TOKEN);
            }
        });

        // The agent row is shown only when the cached user info exists and its type equals "1";
        // missing user info or any other type hides the row.
        if(ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null){
            if("1".equals(ContextApplication.mUserInfoModel.info.type)){
                mAgentRl.setVisibility(View.VISIBLE);
            }else {
                mAgentRl.setVisibility(View.GONE);
            }
        }else {
            mAgentRl.setVisibility(View.GONE);
        }

        // Initial load. onResume sends the same request again each time the fragment resumes.
        mPresenter.getBaseInfo(Constants.TOKEN);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter(this);
    }

    @OnClick({R.id.ll_set,R.id.ll_goods_apply,R.id.rl_agent,R.id.ll_supplier,R.id.ll_retail,R.id.ll_stock,R.id.ll_info,R.id.ll_help_center,
            R.id.ll_feedback,R.id.ll_edit})
    void click(View view){
        // One Intent is reused; each case only sets the target class, and some cases add extras.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.ll_set:
                // Login gate: the AUTO_LOGIN preference must be true and the token must not equal
                // the empty string, otherwise the user is sent to LoginActivity instead. The help
                // center and feedback rows use the same check.
                if(PreferenceUtil.getInstance(mContext).getBoolean(Constants.AUTO_LOGIN,false) && !"".equals(Constants.TOKEN)){
                    intent.setClass(mContext, SetActivity.class);
                }else {
                    intent.setClass(mContext, LoginActivity.class);
                }
                startActivity(intent);
                break;
            // The purchase, supplier, agent, info, edit and stock rows open their screens without
            // any login check.
            case R.id.ll_goods_apply:
                intent.setClass(mContext, StockRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_supplier:
                intent.setClass(mContext, SupplierActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_agent:
                intent.setClass(mContext, AgentManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_info:
                intent.setClass(mContext, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_edit:
                intent.setClass(mContext, EditInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_stock:
                intent.setClass(mContext, StockActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_help_center:
                if(PreferenceUtil.getInstance(mContext).getBoolean(Constants.AUTO_LOGIN,false) && !"".equals(Constants.TOKEN)){
                    intent.setClass(mContext, HelpCenterActivity.class);
                }else {
                    intent.setClass(mContext, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                if(PreferenceUtil.getInstance(mContext).getBoolean(Constants.AUTO_LOGIN,false) && !"".equals(Constants.TOKEN)){
                    intent.setClass(mContext, FeedBackActivity.class);
                }else {
                    intent.setClass(mContext, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_retail:
                // Nothing happens when the cached user info or its id is missing. The click is
                // silently dropped.
                if(ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null){
                    if(!TextUtils.isEmpty(ContextApplication.mUserInfoModel.info.id)){
                        intent.setClass(mContext, WebViewActivity.class);
                        intent.putExtra("title","我的分销页");
                        // For example, an id of "42" builds Constants.HOST +
                        // "/ztx/index?id=42&isAPP=1", which is loaded in WebViewActivity with its
                        // footer shown.
                        intent.putExtra("url",Constants.HOST+"/ztx/index?id="+ContextApplication.mUserInfoModel.info.id+"&isAPP=1");
                        intent.putExtra("hide_foot",false);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * setBackground(Drawable) needs API 16, which is why the method is marked as requiring
     * JELLY_BEAN.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getBaseInfo(PersonBaseInfoDataModel model) {
        // A null response or null data leaves the whole header unchanged.
        if(model != null && model.data != null){
            mModel = model.data;
            if(!TextUtils.isEmpty(mModel.supplyName)){
                mNameTv.setText(mModel.supplyName);
            }
            // Type "0" gets a blue badge labeled 普通 and "1" gets a red badge labeled 特约; any other
            // non-empty value leaves the badge as it was.
            if(!TextUtils.isEmpty(mModel.type)){
                if("0".equals(mModel.type)){
                    mTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_horizontal_blue));
                    mTypeTv.setText("普通");
                }else if("1".equals(mModel.type)){
                    mTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_horizontal_red2));
                    mTypeTv.setText("特约");
                }
            }
            if(!TextUtils.isEmpty(mModel.mobile)){
                // The phone number is shown in the masked form returned by PhoneUtil.hidePhoneNo,
                // not in full.
                mPhoneTv.setText(PhoneUtil.hidePhoneNo(mModel.mobile));
            }
            // Concatenating with "" turns the int into a String. Passing the raw int to setText
            // would look it up as a resource id instead.
            mStockTv.setText(""+mModel.totalNum);

            // At most two stock entries are shown. A null or empty list hides both lines. A size
            // of 1 shows line one and hides line two. A size of 3 shows the first two entries and
            // drops the third.
            if(mModel.storeList != null && mModel.storeList.size() > 0){
                mGoodsNameTv1.setText(mModel.storeList.get(0).name);
                mNumTv1.setText(""+mModel.storeList.get(0).storeNum);
                mGoodsNameTv1.setVisibility(View.VISIBLE);
                mNumTv1.setVisibility(View.VISIBLE);
                mUnitTv1.setVisibility(View.VISIBLE);

                if(mModel.storeList.size() > 1){
                    mGoodsNameTv2.setText(mModel.storeList.get(1).name);
                    mNumTv2.setText(""+mModel.storeList.get(1).storeNum);
                    mGoodsNameTv2.setVisibility(View.VISIBLE);
                    mNumTv2.setVisibility(View.VISIBLE);
                    mUnitTv2.setVisibility(View.VISIBLE);
                }else {
                    mGoodsNameTv2.setVisibility(View.GONE);
                    mNumTv2.setVisibility(View.GONE);
                    mUnitTv2.setVisibility(View.GONE);
                }
            }else {
                mGoodsNameTv1.setVisibility(View.GONE);
                mGoodsNameTv2.setVisibility(View.GONE);
                mNumTv1.setVisibility(View.GONE);
                mNumTv2.setVisibility(View.GONE);
                mUnitTv1.setVisibility(View.GONE);
                mUnitTv2.setVisibility(View.GONE);
            }
            // The count goes into a fixed label; for example, buyApplyNum 5 gives "共5次".
            mStockNumTv.setText("共"+mModel.buyApplyNum+"次");
            if(!TextUtils.isEmpty(mModel.parentName)){
                mSupplierNameTv.setText(mModel.parentName);
            }
            // supplyNum is a String and is put straight into the label, for example "3" gives
            // "共3家".
            mAgentNumTv.setText("共"+mModel.supplyNum+"家");
        }
    }

    /**
     * Repeating the agent row check here picks up any change to the cached user type made while
     * another screen was open. The profile is then fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(ContextApplication.mUserInfoModel != null && ContextApplication.mUserInfoModel.info != null){
            if("1".equals(ContextApplication.mUserInfoModel.info.type)){
                mAgentRl.setVisibility(View.VISIBLE);
            }else {
                mAgentRl.setVisibility(View.GONE);
            }
        }else {
            mAgentRl.setVisibility(View.GONE);
        }
        mPresenter.getBaseInfo(Constants.TOKEN);
    }
}
