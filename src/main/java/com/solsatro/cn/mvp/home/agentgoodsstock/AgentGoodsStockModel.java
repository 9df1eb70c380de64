/*
 * One purchase record as received. The adapter shows seven of its fields, and the activity passes
 * id to the details screen.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock;

import com.solsatro.cn.base.BaseModel;

class AgentGoodsStockModel extends BaseModel {

    public String id;
    public String type;
    public String supplyName;
    public String province;
    public String city;
    public int buyNum;
    public String status;
    public String refuseReason;
    public String createTime;
    public String buyApplyNo;
    public String mobile;
}
