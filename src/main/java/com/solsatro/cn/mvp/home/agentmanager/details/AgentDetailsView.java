/*
 * Callbacks the presenter uses to deliver agent details and the upgrade and forbid results to the
 * screen.
 */
package com.solsatro.cn.mvp.home.agentmanager.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;

interface AgentDetailsView extends BaseView {

    void getAgentDetails(AgentDetailsDataModel model);
    void upgradeAgent(BaseModel model);
    void forbiddenAgent(BaseModel model);
}
