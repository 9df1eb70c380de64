package com.solsatro.cn.mvp.home.agentmanager.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class AgentDetailsPresenter extends BasePresenter<AgentDetailsView> {
    public AgentDetailsPresenter(AgentDetailsView baseView) {
        super(baseView);
    }

    /**
     * The response is cast to AgentDetailsDataModel, so the API call must emit that type or
     * onSuccess throws ClassCastException.
     */
    public void getAgentDetails(   String supplyId,    String userId) {
        addDisposable(apiServer.getAgentDetails(supplyId,userId), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                AgentDetailsDataModel model = (AgentDetailsDataModel) o;
                baseView.getAgentDetails(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * status is sent as given, with no check here; errors from all three calls go to showError.
     */
    public void upgradeAgent(   String supplyId,    String status) {
        addDisposable(apiServer.upgradeAgent(supplyId,status), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                BaseModel model = (BaseModel) o;
                baseView.upgradeAgent(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * remark is passed through as given, without any check.
     */
    public void forbiddenAgent(   String supplyId,    String status,    String remark) {
        addDisposable(apiServer.forbiddenAgent(supplyId,status,remark), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                BaseModel model = (BaseModel) o;
                baseView.forbiddenAgent(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
