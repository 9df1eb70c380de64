/*
 * Callbacks the edit-price presenter uses to hand loaded goods details and the price-update
 * response back to the screen.
 */
package com.solsatro.cn.mvp.goods.details.price.edit;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;
import com.solsatro.cn.mvp.goods.details.baseinfo.GoodsDetailsDataModel;

interface EditPriceView extends BaseView {

	void getGoodsDetails(GoodsDetailsDataModel model);

	void editPrice(BaseModel model);
}
