/*
 * Callback through which GoodsPresenter hands a fetched goods list to its view.
 */
package com.solsatro.cn.mvp.goods;

import com.solsatro.cn.base.BaseView;

interface GoodsView extends BaseView{

    void getGoodsList(GoodsDataModel dataModel);
}
