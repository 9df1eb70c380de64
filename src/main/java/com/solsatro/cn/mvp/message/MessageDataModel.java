/*
 * Holds one MessageListModel page in its data field, on top of BaseModel.
 */
package com.solsatro.cn.mvp.message;

import com.solsatro.cn.base.BaseModel;

public class MessageDataModel extends BaseModel {

    public MessageListModel data;
}
