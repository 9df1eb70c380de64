/*
 * Response wrapper whose data field carries the agent details payload.
 */
package com.solsatro.cn.mvp.home.agentmanager.details;

import com.solsatro.cn.base.BaseModel;

public class AgentDetailsDataModel extends BaseModel{
    public AgentDetailsModel data;
}
