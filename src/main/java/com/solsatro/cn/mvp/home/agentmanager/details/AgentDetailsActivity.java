/*
 * Shows one agent's details in a list header above its stock rows, and lets the user upgrade an
 * ordinary agent or switch the account between enabled and disabled. initData builds the list with
 * its header and footer, reads the "id" extra and asks the presenter for the details.
 * getAgentDetails fills the header and keeps the reply in mModel. The two confirmation popups read
 * mModel, call the presenter with mId, and the replies arrive in upgradeAgent and forbiddenAgent.
 * mStatus always holds the status to send next, which is the opposite of the one shown.
 */
package com.solsatro.cn.mvp.home.agentmanager.details;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.home.agentmanager.edit.EditAgentActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.RecycleViewDivider;
import com.solsatro.cn.view.TopViewLayout;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;
import com.solsatro.cn.view.loadmore.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

public class AgentDetailsActivity extends BaseActivity<AgentDetailsPresenter> implements AgentDetailsView,
        AgentDetailsAdapter.LoadMoreListener, View.OnClickListener{

    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.recycleview)
    HeaderRecyclerView mRecyclerView;
    @BindView(R.id.tv_upgrade_agent)
    TextView mUpgradeAgentTv;
    @BindView(R.id.tv_forbidden)
    TextView mForbiddenTv;
    @BindView(R.id.ll_bottom)
    LinearLayout mBottomLl;

    private ImageView mEditIv;
    private TextView mNameTv;
    private TextView mTypeTv;
    private TextView mAreaTv;
    private TextView mAddressTv;
    private TextView mContactsTv;
    private TextView mPhoneTv;
    private TextView mLandLineTv;
    private TextView mStateTv;
    private TextView mTimeTv;
    private TextView mStockTv;

    /**
     * The adapter holds this same list object, so rows are replaced in place with clear and addAll
     * rather than by assigning a new list.
     */
    private List<StockModel> mDataList = new ArrayList<>();
    private AgentDetailsAdapter mAdapter;
    /**
     * Set only by getAgentDetails; both popups read supplyInfo from it.
     */
    private AgentDetailsModel mModel;
    private String mId;
    /**
     * Status code to send on the next toggle: "3" disables and "2" enables, matching the labels in
     * getAgentDetails. It starts at "3" and is reset from the loaded status.
     */
    private String mStatus = "3";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_details;
    }

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                Util.dp2px(getResources(), 1), getResources().getColor(R.color.white)));
        mRecyclerView.setOnScrollListener(new LoadMoreScrollListener(this,mRecyclerView,false));
        mAdapter = new AgentDetailsAdapter(mContext,mDataList,this);
        mAdapter.hideBottomViewHolder(true);
        mRecyclerView.setAdapter(mAdapter);

        // The header is inflated against the list for its layout params but not attached, because
        // addHeaderView attaches it.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_agent_details_header,
                mRecyclerView, false);

        // The header views are looked up on headerView because they live outside the activity
        // layout that @BindView searches.
        mEditIv = headerView.findViewById(R.id.iv_edit);
        mNameTv = headerView.findViewById(R.id.tv_name);
        mTypeTv = headerView.findViewById(R.id.tv_type);
        mAreaTv = headerView.findViewById(R.id.tv_area);
        mAddressTv = headerView.findViewById(R.id.tv_address);
        mContactsTv = headerView.findViewById(R.id.tv_contacts);
        mPhoneTv = headerView.findViewById(R.id.tv_phone);
        mLandLineTv = headerView.findViewById(R.id.tv_land_line);
        mStateTv = headerView.findViewById(R.id.tv_state);
        mTimeTv = headerView.findViewById(R.id.tv_time);
        mStockTv = headerView.findViewById(R.id.tv_stock);

        mEditIv.setOnClickListener(this);

        mRecyclerView.addHeaderView(headerView);

        // The footer is an empty row whose only content is 80 dp of top padding, leaving blank
        // space after the last stock row.
        LinearLayout footerView = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        int px = Util.dp2px(getResources(), 80);
        footerView.setPadding(0, px, 0, 0);
        mRecyclerView.addFooterView(footerView);


        // Without an id no request is made, and the header keeps its layout defaults.
        mId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(mId)){
            mPresenter.getAgentDetails(Constants.TOKEN,mId);
        }

    }

    @Override
    public void loadMoreData() {

    }

    @Override
    protected AgentDetailsPresenter createPresenter() {
        return new AgentDetailsPresenter(this);
    }

    /**
     * Entry point for the two bottom buttons; the binding routes clicks on both ids here.
     */
    @OnClick({R.id.tv_upgrade_agent, R.id.tv_forbidden})
    void click(View view){
        switch (view.getId()){
            //升级特约
            case R.id.tv_upgrade_agent:
                showUpgradeAgentWindow();
                break;
            //禁用
            case R.id.tv_forbidden:
                showForbiddenWindow();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only the header's edit icon; EditAgentActivity is started with no extras on the
        // intent.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.iv_edit:
                intent.setClass(this,EditAgentActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Full-screen, focusable confirmation for upgrading the agent; confirming sends the request
     * and closes the popup at once.
     */
    private void showUpgradeAgentWindow(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_upgrate_agent, null);
        final PopupWindow upgradeAgentWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Clipping is turned off so the full-screen window may extend beyond the screen bounds.
        upgradeAgentWindow.setClippingEnabled(false);
        upgradeAgentWindow.setOutsideTouchable(true);
        // A background drawable is set because older platform versions only apply outside-touch
        // dismissal when the window has one.
        upgradeAgentWindow.setBackgroundDrawable(new BitmapDrawable());
        upgradeAgentWindow.setTouchable(true); // 设置popupwindow可点击
        // Returning false lets every touch continue to the window's normal handling.
        upgradeAgentWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        upgradeAgentWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        // The agent name goes between the quote marks, and an empty name leaves them empty.
        // Because the text passes through Html.fromHtml, markup or entities in the name are
        // interpreted; for example, "&amp;" shows as "&".
        String content = "";
        if (!TextUtils.isEmpty(mModel.supplyInfo.supplyName)){
            content = "确认将“"+mModel.supplyInfo.supplyName+"”升级为特约经销商吗？";
        }else {
            content = "确认将“"+"”升级为特约经销商吗？";
        }

        TextView contentTv = view.findViewById(R.id.tv_content);
        contentTv.setText(Html.fromHtml(content));

        TextView sureTv = view.findViewById(R.id.tv_sure);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window closes without waiting for the reply; the button is hidden later in
                // upgradeAgent.
                mPresenter.upgradeAgent(Constants.TOKEN,mId);

                upgradeAgentWindow.dismiss();
            }
        });

        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeAgentWindow.dismiss();
            }
        });

    }


    /**
     * Same popup setup as the upgrade dialog; the message asks to disable or enable depending on
     * the loaded status.
     */
    private void showForbiddenWindow(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_forbidden_agent, null);
        final PopupWindow forbiddenWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        forbiddenWindow.setClippingEnabled(false);
        forbiddenWindow.setOutsideTouchable(true);
        forbiddenWindow.setBackgroundDrawable(new BitmapDrawable());
        forbiddenWindow.setTouchable(true); // 设置popupwindow可点击
        forbiddenWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        forbiddenWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        // The opening words follow the current status: "2" (enabled) asks to disable and "3"
        // (disabled) asks to enable. Any other code leaves the prefix empty, so the message begins
        // with the name.
        String content = "";
        if (!TextUtils.isEmpty(mModel.supplyInfo.status)){
            if ("2".equals(mModel.supplyInfo.status)){
                content+= "确认禁用“";
            }else if ("3".equals(mModel.supplyInfo.status)){
                content+= "确认启用“";
            }
        }
        if (!TextUtils.isEmpty(mModel.supplyInfo.supplyName)){
            content+= mModel.supplyInfo.supplyName+"”的账号吗？";
        }else {
            content+="”的账号吗？";
        }

        TextView contentTv = view.findViewById(R.id.tv_content);
        contentTv.setText(Html.fromHtml(content));

        TextView sureTv = view.findViewById(R.id.tv_sure);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends mStatus, the opposite of the shown state; the screen changes only when
                // forbiddenAgent receives the reply.
                mPresenter.forbiddenAgent(Constants.TOKEN,mId,mStatus);

                forbiddenWindow.dismiss();
            }
        });

        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forbiddenWindow.dismiss();
            }
        });

    }

    @Override
    public void getAgentDetails(AgentDetailsDataModel dataModel) {
        // A null reply or missing data leaves the screen and mModel unchanged.
        if (dataModel != null && dataModel.data != null){
            mModel = dataModel.data;

            if (mModel.supplyInfo != null){
                if (!TextUtils.isEmpty(mModel.supplyInfo.supplyName)){
                    mNameTv.setText(mModel.supplyInfo.supplyName);
                }

                // Type "1" hides the upgrade button and "0" shows it; any other code leaves the
                // button as the layout defines it.
                if (!TextUtils.isEmpty(mModel.supplyInfo.type)){
                    if ("1".equals(mModel.supplyInfo.type)){
                        mTypeTv.setText("特约经销商");
                        mUpgradeAgentTv.setVisibility(View.GONE);
                    }else if ("0".equals(mModel.supplyInfo.type)){
                        mTypeTv.setText("普通经销商");
                        mUpgradeAgentTv.setVisibility(View.VISIBLE);
                    }
                }

                // Present parts are joined, each followed by a space except region. For example,
                // province "A", city "B" and an empty region give "A B ".
                String area = "";
                if (!TextUtils.isEmpty(mModel.supplyInfo.province)){
                    area += mModel.supplyInfo.province+" ";
                }

                if (!TextUtils.isEmpty(mModel.supplyInfo.city)){
                    area+= mModel.supplyInfo.city+" ";
                }

                if (!TextUtils.isEmpty(mModel.supplyInfo.region)){
                    area+= mModel.supplyInfo.region;
                }
                mAreaTv.setText(area);

                // An empty field leaves that TextView's earlier text in place rather than clearing
                // it.
                if (!TextUtils.isEmpty(mModel.supplyInfo.address)){
                    mAddressTv.setText(mModel.supplyInfo.address);
                }

                if (!TextUtils.isEmpty(mModel.supplyInfo.contactMen)){
                    mContactsTv.setText(mModel.supplyInfo.contactMen);
                }

                if (!TextUtils.isEmpty(mModel.supplyInfo.mobile)){
                    mPhoneTv.setText(mModel.supplyInfo.mobile);
                }

                if (!TextUtils.isEmpty(mModel.supplyInfo.telephone)){
                    mLandLineTv.setText(mModel.supplyInfo.telephone);
                }

                // Statuses "0" and "1" only set the label. Only "2" and "3" show the bottom bar
                // and set mStatus to the opposite code, so a status of "2" loads mStatus "3".
                if (!TextUtils.isEmpty(mModel.supplyInfo.status)){
                    if ("0".equals(mModel.supplyInfo.status)){
                        mStateTv.setText("已邀请");
                    }else if ("1".equals(mModel.supplyInfo.status)){
                        mStateTv.setText("拒绝邀请");
                    }else if ("2".equals(mModel.supplyInfo.status)){
                        mStateTv.setText("启用（成功邀请）");
                        mForbiddenTv.setText("禁用账号");
                        mBottomLl.setVisibility(View.VISIBLE);
                        mStatus = "3";
                    }else if ("3".equals(mModel.supplyInfo.status)){
                        mStateTv.setText("禁用");
                        mForbiddenTv.setText("启用账号");
                        mBottomLl.setVisibility(View.VISIBLE);
                        mStatus = "2";
                    }
                }

                if (!TextUtils.isEmpty(mModel.supplyInfo.createTime)){
                    mTimeTv.setText(mModel.supplyInfo.createTime);
                }
            }

            // storeNum is shown whether or not supplyInfo was present.
            mStockTv.setText(mModel.storeNum);

            // Rows are replaced only when storeInfo has entries, so an empty or missing list keeps
            // whatever rows were shown before.
            if (mModel.storeInfo != null && mModel.storeInfo.size() > 0){
                mDataList.clear();
                mDataList.addAll(mModel.storeInfo);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void upgradeAgent(BaseModel baseModel) {
        // Any non-null reply hides the upgrade button; the type label is not changed here.
        if (baseModel != null){
            mUpgradeAgentTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void forbiddenAgent(BaseModel baseModel) {
        // After a successful toggle, the loaded status takes the sent one and mStatus, the state
        // text and the button text flip, so the next tap offers and asks for the opposite action.
        if (baseModel != null){
            // Example: loaded status "2" sends "3"; on reply the status becomes "3", mStatus
            // becomes "2", and the next popup asks to enable.
            mModel.supplyInfo.status = mStatus;
            //点击禁用后，提交禁用
            if ("3".equals(mStatus)){
                mStatus = "2";
                mStateTv.setText("禁用");
                mForbiddenTv.setText("启用账号");
            }else if ("2".equals(mStatus)){
                //点击启用后，提交启用
                mStatus = "3";
                mStateTv.setText("启用（成功邀请）");
                mForbiddenTv.setText("禁用账号");
            }


        }
    }


}
