/*
 * Response wrapper whose data field carries the details of one stock purchase.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock.details;

import com.solsatro.cn.base.BaseModel;

public class AgentGoodsStockDetailsDataModel extends BaseModel {
    public AgentGoodsStockDetailsModel data;
}

/**
 *
 * 经销商进货详情
 */
