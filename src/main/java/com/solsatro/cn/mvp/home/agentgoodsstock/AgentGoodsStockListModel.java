/*
 * One page of results with its paging figures. The activity reads only pages and list.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

class AgentGoodsStockListModel extends BaseModel {

    public int total;
    public String maxId;
    public int pageNum;
    public int pageSize;
    public int pages;


    public List<AgentGoodsStockModel> list;
}
