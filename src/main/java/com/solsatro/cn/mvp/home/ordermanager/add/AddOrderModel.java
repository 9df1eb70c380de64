/*
 * One order line sent in supplyGoodsInfoList: goods id, name, price text and quantity.
 */
package com.solsatro.cn.mvp.home.ordermanager.add;

import com.solsatro.cn.base.BaseModel;

class AddOrderModel extends BaseModel{

    public int goodsId;
    public String goodsName;
    public String price;
    public int num;

}
