/*
 * Goods details payload whose scalar fields are all strings, year, volume and percent included.
 * The three lists share the tier type NumToPriceModel, and of them the basic-info screen reads
 * only buyList.
 */
package com.solsatro.cn.mvp.goods.details.baseinfo;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

public class GoodsDetailsModel extends BaseModel {

    public String name;
    public String goodsCode;
    public String year;
    public String wineType;
    public String volume;
    public String winePercent;
    public String coverImg;
    public String marketPrice;
    public String discountPrice;
    public List<NumToPriceModel> averageList;
    public List<NumToPriceModel> buyList;
    public List<NumToPriceModel> specialList;


}
