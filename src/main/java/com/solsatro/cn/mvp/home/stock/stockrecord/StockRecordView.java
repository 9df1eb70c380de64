/*
 * Callback the presenter uses to deliver one page of stock records to the screen.
 */
package com.solsatro.cn.mvp.home.stock.stockrecord;

import com.solsatro.cn.base.BaseView;

interface StockRecordView extends BaseView {
    void getStockRecord(StockRecordDataModel model);
}
