/*
 * One ranking row: a name, an account type code shown for "0" or "1", and an integer count.
 */
package com.solsatro.cn.mvp.home.census;

import com.solsatro.cn.base.BaseModel;

class StockRankModel extends BaseModel {
    public String id;
    public String supplyName;
    public String type;
    public int buyNum;

}
