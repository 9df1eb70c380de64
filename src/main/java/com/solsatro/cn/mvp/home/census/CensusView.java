/*
 * Callbacks the presenter uses to deliver sales pages and ranking data to the screen.
 */
package com.solsatro.cn.mvp.home.census;

import com.solsatro.cn.base.BaseView;

/**
 * 卖出明细View
 */
interface CensusView extends BaseView {
    void getSaleList(SaleDataModel result);

    void getStockRankList(StockRankDataModel result);
}
