/*
 * Response body carrying a list of MessageModel entries for home messages.
 */
package com.solsatro.cn.mvp.home;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.message.MessageModel;

import java.util.List;

public class HomeMsgDataModel extends BaseModel {

    public List<MessageModel> data ;
}
