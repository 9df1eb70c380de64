/*
 * Response wrapper whose data field carries the list of ranking rows.
 */
package com.solsatro.cn.mvp.home.census;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

public class StockRankDataModel extends BaseModel {
    public List<StockRankModel> data;

}
