/*
 * One product's stock entry; the adapter shows its name, storeNum and discountPrice.
 */
package com.solsatro.cn.mvp.home.agentmanager.details;

import com.solsatro.cn.base.BaseModel;

public class StockModel extends BaseModel {

    public String name;//商品名称
    public int storeNum;//商品库存
    public String price;//商品价格
    public String discountPrice;//进货单价
}
