/*
 * Callback through which the presenter delivers one page of agents to the screen.
 */
package com.solsatro.cn.mvp.home.agentmanager;

import com.solsatro.cn.base.BaseView;

interface  AgentView extends BaseView {

    void getAgentList(AgentDataModel model);

}
