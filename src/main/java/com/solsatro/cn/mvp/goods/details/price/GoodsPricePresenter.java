/*
 * Loads one product's details through apiServer and passes the outcome to the view. A successful
 * response goes to getGoodsDetails, and an error message goes to showError.
 */
package com.solsatro.cn.mvp.goods.details.price;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.goods.details.baseinfo.GoodsDetailsDataModel;

class GoodsPricePresenter extends BasePresenter<GoodsPriceView> {

    public GoodsPricePresenter(GoodsPriceView view) {
        super(view);
    }

    public void getGoodsDetails(String token,String id){
        addDisposable(apiServer.getGoodsDetails(token,id),new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // The observer receives a plain Object, so this cast assumes the endpoint returns
                // a GoodsDetailsDataModel.
                GoodsDetailsDataModel model= (GoodsDetailsDataModel) o;
                baseView.getGoodsDetails(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
