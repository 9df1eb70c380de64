/*
 * Agent details payload: supply info, the stock list shown by the adapter, a stock count and
 * operation records.
 */
package com.solsatro.cn.mvp.home.agentmanager.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.home.agentmanager.AgentModel;

import java.util.List;

class AgentDetailsModel extends BaseModel{
       public AgentModel supplyInfo;
       public List<StockModel> storeInfo;
       public String storeNum;
       public List<OperateModel> operateInfo;

}
