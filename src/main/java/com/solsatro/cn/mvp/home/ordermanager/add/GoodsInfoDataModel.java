/*
 * Response wrapper whose data field carries the goods list shown when adding an order.
 */
package com.solsatro.cn.mvp.home.ordermanager.add;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.goods.GoodsModel;

import java.util.List;

public class GoodsInfoDataModel extends BaseModel {

    public List<GoodsModel> data;


}
