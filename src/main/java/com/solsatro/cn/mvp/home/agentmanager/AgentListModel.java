/*
 * One page of agents plus paging totals; the fragment reads pages and list.
 */
package com.solsatro.cn.mvp.home.agentmanager;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

class AgentListModel extends BaseModel {
    public int total;

    public int pageNum;

    public int pageSize;

    public int pages;

    public String maxId;

    public List<AgentModel> list;
}
