/*
 * Callbacks that deliver price lookup results and submission results to the screen.
 */
package com.solsatro.cn.mvp.home.stock.add;

import com.solsatro.cn.base.BaseView;

interface AddStockView extends BaseView {
    void getPriceInfo(GoodsPriceDataModel dataModel);
    void addStock(AddStockDataModel dataModel);
}
