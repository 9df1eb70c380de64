/*
 * Response for a stock entry with status fields and its detail rows.
 */
package com.solsatro.cn.mvp.home;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

class NewestStockListModel extends BaseModel {

    public String id;
    public String status;
    public String paymentStatus;
    public List<NewestStockModel> detail;
}
