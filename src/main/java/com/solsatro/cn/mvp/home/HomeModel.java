/*
 * Holds the home summary figures, all as strings, plus the restock request that the home screen
 * shows.
 */
package com.solsatro.cn.mvp.home;

import com.solsatro.cn.base.BaseModel;

class HomeModel extends BaseModel {
    public String orderNum;
    public String totalNum;
    public String storeNum;
    public String expressNum;
    public NewestStockListModel buyApply;
}
