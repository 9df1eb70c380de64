package com.solsatro.cn.mvp.goods;

import com.solsatro.cn.base.BaseModel;

/**
 * The adapter shows prices only when isSetPrice is "0"; empty text fields are left unset.
 */
public class GoodsModel extends BaseModel {

    public String coverImg;//商品封面
    public String discountInfo;//折扣描述
    public String name;
    public String price;//金额或者比例
    public int storeNum;//库存总数
    public int num;//已发货
    public int totalNum;//总量

    public String marketPrice;//市场价
    public String discountPrice;//折扣价
    public String goodsId;//商品id
    public String goodsName;//商品名称
    public String goodsCode;//商品编码
    public String isSetPrice;//是否设置价格，"0"表示已设置
}
