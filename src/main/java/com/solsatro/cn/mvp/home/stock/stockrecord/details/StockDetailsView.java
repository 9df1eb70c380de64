/*
 * Callbacks the stock details presenter uses to deliver the loaded details and the resubmit
 * result.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;

interface StockDetailsView extends BaseView {
    void getStockDetails(StockDetailsDataModel model);

    void resubmitStock(BaseModel model);
}
