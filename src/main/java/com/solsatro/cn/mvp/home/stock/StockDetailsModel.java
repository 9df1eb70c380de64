/*
 * Stock payload of total count, per-store stock and apply records; StockActivity shows each list
 * only when non-null and non-empty.
 */
package com.solsatro.cn.mvp.home.stock;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.home.agentmanager.details.StockModel;

import java.util.List;

class StockDetailsModel extends BaseModel {
    public List<StockModel> storeList;
    public List<StockRecordModel> applyList;
    public int totalNum;
}
