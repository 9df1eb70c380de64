/*
 * One quantity tier: a bottle range from startNum to endNum and its price, all held as strings.
 */
package com.solsatro.cn.mvp.goods.details.baseinfo;

import com.solsatro.cn.base.BaseModel;

import java.io.Serializable;

public class NumToPriceModel extends BaseModel implements Serializable {

    public String supplyId; // 经销商id
    public String startNum; // 进几瓶以上
    public String endNum;
    public String price;
}
