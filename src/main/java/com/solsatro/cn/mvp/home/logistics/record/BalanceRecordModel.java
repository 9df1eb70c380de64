/*
 * One balance settlement record. Every field is a string, including count and amount, as the
 * adapter shows them.
 */
package com.solsatro.cn.mvp.home.logistics.record;

import com.solsatro.cn.base.BaseModel;

class BalanceRecordModel extends BaseModel{

    public String id;
    public String clearNo;//编号
    public String clearNum;//结算笔数
    public String clearAmount;//结算待金额
    public String clearStatus;//结算状态：（1=已结算，2=结算中）
    public String applyTime;//申请时间
}
