/*
 * Declares the view callback that receives loaded stock data as a StockDataModel.
 */
package com.solsatro.cn.mvp.home.stock;

import com.solsatro.cn.base.BaseView;

interface StockView extends BaseView {
  void getStock(StockDataModel model);
}
