/*
 * Sends the agent-details, upgrade and forbid requests through apiServer and hands each result to
 * the matching AgentDetailsView callback. Each method registers its request with addDisposable
 * together with a BaseObserver built on the view. In that observer, onSuccess casts the response
 * to the model type for that request and passes it on, while onError sends the message to
 * showError. The three calls are independent, and the class holds no state beyond the view.
 */
package com.solsatro.cn.mvp.home.agentmanager.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class AgentDetailsPresenter extends BasePresenter<AgentDetailsView> {
    public AgentDetailsPresenter(AgentDetailsView baseView) {
        super(baseView);
    }

    public void getAgentDetails(   String token,    String id) {
        addDisposable(apiServer.getAgentDetails(token,id), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // The getAgentDetails response is expected to be an AgentDetailsDataModel; any
                // other type would throw a ClassCastException at this cast.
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
     * id is sent as given, with no check here; errors from all three calls go to showError.
     */
    public void upgradeAgent(   String token,    String id) {
        addDisposable(apiServer.upgradeAgent(token,id), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // Upgrade only needs the base response fields, so the result is read as a
                // BaseModel.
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
     * status is passed through as given, without any check.
     */
    public void forbiddenAgent(   String token,    String id,    String status) {
        addDisposable(apiServer.forbiddenAgent(token,id,status), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // Forbid, like upgrade, reads only the base response fields.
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
