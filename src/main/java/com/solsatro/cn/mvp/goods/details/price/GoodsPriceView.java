/*
 * Callback contract the presenter uses to deliver loaded product details to the fragment.
 */
package com.solsatro.cn.mvp.goods.details.price;

import com.solsatro.cn.base.BaseView;
import com.solsatro.cn.mvp.goods.details.baseinfo.GoodsDetailsDataModel;

interface GoodsPriceView extends BaseView {

    void getGoodsDetails(GoodsDetailsDataModel model);
}
