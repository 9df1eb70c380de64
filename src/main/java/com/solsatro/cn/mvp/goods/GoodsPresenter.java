/*
 * Fetches the goods list for a token and passes the answer to the view's getGoodsList, or the
 * error message to showError.
 */
package com.solsatro.cn.mvp.goods;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class GoodsPresenter extends BasePresenter<GoodsView> {
    public GoodsPresenter(GoodsView baseView) {
        super(baseView);
    }

    public void getGoodsList(final String token) {
        addDisposable(apiServer.getGoodsList(token), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // The answer is cast to GoodsDataModel; a null answer stays null, which
                // getGoodsList treats as empty.
                GoodsDataModel dataModel = (GoodsDataModel) o;
                baseView.getGoodsList(dataModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
