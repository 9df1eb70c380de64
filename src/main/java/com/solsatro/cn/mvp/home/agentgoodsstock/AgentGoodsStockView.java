/*
 * Callback the presenter uses to deliver one fetched page to the screen.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock;

import com.solsatro.cn.base.BaseView;

/**
 *
 * 代购进货展示
 */

interface AgentGoodsStockView extends BaseView {

    void getAgentGoodsStockList(AgentGoodsStockDataModel model);
}
