/*
 * Holds the parts of one stock purchase detail response: purchase info, operation history, submit
 * result and the supplying agent's info.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.home.agentmanager.AgentModel;
import com.solsatro.cn.mvp.home.agentmanager.details.OperateModel;

import java.util.List;

public class StockDetailsModel extends BaseModel {
    public BuyInfoModel buyInfo;//购买信息
    public List<OperateModel> operateInfo;//操作历史
    public BuyResultModel buyResult;//提交

    public AgentModel supplyInfo;//代理商信息
}
