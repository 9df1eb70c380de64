/*
 * One ledger entry: goods name, business type code, amount, trade time and remaining stock.
 */
package com.solsatro.cn.mvp.home.stock.detailed;

import com.solsatro.cn.base.BaseModel;

class StockDetailedModel extends BaseModel{
    public String goodsName;
    public String bizType;
    public int num;
    public String tradeTime;
    public int storeNum;
}
