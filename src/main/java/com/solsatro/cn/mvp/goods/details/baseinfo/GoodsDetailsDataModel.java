/*
 * Reply envelope for the details request; data holds the payload and may be null.
 */
package com.solsatro.cn.mvp.goods.details.baseinfo;

import com.solsatro.cn.base.BaseModel;

public class GoodsDetailsDataModel extends BaseModel {

    public GoodsDetailsModel data;
}
