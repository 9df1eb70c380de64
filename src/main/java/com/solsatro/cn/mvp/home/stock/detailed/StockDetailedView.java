/*
 * Callback through which the presenter hands each fetched ledger page to the screen.
 */
package com.solsatro.cn.mvp.home.stock.detailed;

import com.solsatro.cn.base.BaseView;

interface StockDetailedView extends BaseView {
    void getStockDetailed(StockDetailedDataModel model);
}
