/*
 * Holds the goods list answer; GoodsFragment treats a null or empty data list as no goods.
 */
package com.solsatro.cn.mvp.goods;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

/**
 * 商品映射实体类
 */

public class GoodsDataModel extends BaseModel {

    public List<GoodsModel> data;

}
