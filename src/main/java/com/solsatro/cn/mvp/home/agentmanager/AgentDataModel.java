/*
 * Response wrapper whose data field holds one page of agents.
 */
package com.solsatro.cn.mvp.home.agentmanager;

import com.solsatro.cn.base.BaseModel;

/**
 * 代理商管理
 */
public class AgentDataModel extends BaseModel {
    public AgentListModel data;
}
