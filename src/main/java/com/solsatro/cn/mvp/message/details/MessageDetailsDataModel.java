/*
 * Response wrapper whose data field holds the single message that the details screen shows.
 */
package com.solsatro.cn.mvp.message.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.message.MessageModel;

public class MessageDetailsDataModel extends BaseModel {
    public MessageModel data;
}
