/*
 * Reply wrapper whose data holds one page, or null, which the activity treats as an empty page.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock;

import com.solsatro.cn.base.BaseModel;

public class AgentGoodsStockDataModel extends BaseModel {

    public AgentGoodsStockListModel data;


}
