/*
 * Callback the presenter uses to deliver the details reply to the fragment.
 */
package com.solsatro.cn.mvp.goods.details.baseinfo;

import com.solsatro.cn.base.BaseView;

interface GoodsBaseInfoView extends BaseView {

    /**
     * 返回查询商品基本信息的数据
     */
    void getGoodsDetails(GoodsDetailsDataModel response);

}
