/*
 * Callbacks the presenter uses to hand each request's result to the message screen.
 */
package com.solsatro.cn.mvp.message;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;

interface MessageListView extends BaseView {

    void getMessageList(MessageDataModel model);

    void deleteMessage(BaseModel baseModel);

    void receiveMessage(BaseModel baseModel);

}
