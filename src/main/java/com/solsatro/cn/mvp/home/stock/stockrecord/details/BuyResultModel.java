/*
 * Outcome of a stock request; StockDetailsActivity maps status "0", "1" and "2" to result labels
 * and also shows the times and the refusal reason.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord.details;

import com.solsatro.cn.base.BaseModel;

public class BuyResultModel extends BaseModel {

    public String status;
    public String refuseReason;
    public String handleTime;
    public String applyTime;


}
