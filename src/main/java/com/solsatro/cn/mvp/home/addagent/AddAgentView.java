/*
 * Receives the server's reply to an add-agent request.
 */
package com.solsatro.cn.mvp.home.addagent;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;

interface AddAgentView extends BaseView {
    void addAgent(BaseModel baseModel);
}
