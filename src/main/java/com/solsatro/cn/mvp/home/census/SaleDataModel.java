/*
 * Top-level sales response; its data field holds one page of sales.
 */
package com.solsatro.cn.mvp.home.census;

import com.solsatro.cn.base.BaseModel;

/**
 * 卖出明细
 */
public class SaleDataModel extends BaseModel {

    public SaleListModel data;
}
