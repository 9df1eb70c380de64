/*
 * Response wrapper whose data field carries one page of balance records.
 */
package com.solsatro.cn.mvp.home.logistics.record;

import com.solsatro.cn.base.BaseModel;

public class BalanceRecordDataModel extends BaseModel{
    public BalanceRecordListModel data;
}
