/*
 * Fetches one page of records from apiServer and hands the outcome to the view. A successful reply
 * is cast to AgentGoodsStockDataModel and passed to getAgentGoodsStockList, and a failure goes to
 * showError. The request is registered through addDisposable in the base presenter.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

/**
 * 代购进货展示
 */
class AgentGoodsStockPresenter extends BasePresenter<AgentGoodsStockView> {

    public AgentGoodsStockPresenter(AgentGoodsStockView baseView) {
        super(baseView);
    }

    public void getAgentGoodsStockList(String token, int pageNum, int pageSize) {
        addDisposable(apiServer.getAgentGoodsStockList(token, pageNum, pageSize), new BaseObserver(baseView, pageNum) {
            @Override
            public void onSuccess(Object model) {
                // The cast assumes this endpoint's reply is always an AgentGoodsStockDataModel.
                AgentGoodsStockDataModel dataModel = (AgentGoodsStockDataModel) model;
                baseView.getAgentGoodsStockList(dataModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
