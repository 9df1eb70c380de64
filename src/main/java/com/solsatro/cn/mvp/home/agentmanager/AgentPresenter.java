/*
 * Loads one page of the agent list for a token and type code. It passes the parsed AgentDataModel
 * to AgentView.getAgentList, or passes the error message to showError.
 */
package com.solsatro.cn.mvp.home.agentmanager;

import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;

class AgentPresenter extends BasePresenter<AgentView> {

    public AgentPresenter(AgentView baseView) {
        super(baseView);
    }


    /**
     * 经销商列表
     * @param accessToken
     * @param type
     * @param pageIndex
     * @param pageSize
     */
    public void getAgentList(String accessToken,String type,
                              final int pageIndex, int pageSize){
        // The request is wrapped in a BaseObserver that also receives the view and pageIndex. The
        // success payload is cast to AgentDataModel, so a reply of any other type throws
        // ClassCastException at the cast.
        addDisposable(apiServer.getAgentList(accessToken,type,pageIndex,pageSize),
                new BaseObserver(baseView,pageIndex){
                    @Override
                    public void onSuccess(Object baseBean) {
                        AgentDataModel model= (AgentDataModel) baseBean;
                        baseView.getAgentList(model);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });

    }






}
