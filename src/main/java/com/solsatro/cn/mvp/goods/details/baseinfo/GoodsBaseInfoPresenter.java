/*
 * Fetches goods details for the basic-info fragment and forwards either the result or the error
 * message to its view.
 */
package com.solsatro.cn.mvp.goods.details.baseinfo;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class GoodsBaseInfoPresenter extends BasePresenter<GoodsBaseInfoView> {
    public GoodsBaseInfoPresenter(GoodsBaseInfoView baseView) {
        super(baseView);
    }

    /**
     * 商品基本信息请求数据
     */
    public void getGoodsDetails(String token, String goodsId) {
        // The request is registered through addDisposable; a success is cast to
        // GoodsDetailsDataModel, so any other payload type fails with ClassCastException, and
        // errors go to showError.
        addDisposable(apiServer.getGoodsDetails(token, goodsId), new BaseObserver(baseView, 0) {

            @Override
            public void onSuccess(Object o) {
                GoodsDetailsDataModel model = (GoodsDetailsDataModel) o;
                baseView.getGoodsDetails(model);
            }

            @Override
            public void onError(String msg) {

                baseView.showError(msg);
            }
        });
    }


}
