/*
 * Callbacks the presenter uses to deliver each successful response to the screen. Failures arrive
 * through showError inherited from BaseView.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.UploadPictureDataModel;

interface AgentGoodsStockDetailsView extends BaseView {

    void getAgentGoodsStockDetails(AgentGoodsStockDetailsDataModel model);

    void submitStock(BaseModel model);

    void uploadPicture(UploadPictureDataModel model);
}
