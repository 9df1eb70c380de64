/*
 * Payload of one stock purchase's details: its purchase info, its result, the supplying agent and
 * the list of operations recorded on it. Each field is public and read directly by the screen.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.home.agentmanager.AgentModel;
import com.solsatro.cn.mvp.home.agentmanager.details.OperateModel;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.BuyInfoModel;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.BuyResultModel;

import java.util.List;

class AgentGoodsStockDetailsModel extends BaseModel {
    public BuyInfoModel buyInfo;

    public BuyResultModel buyResult;

    public AgentModel supplyInfo;

    public List<OperateModel> operateInfo;
}
