/*
 * One message as delivered by the server; the list screen shows status "0" as unread and "1" as
 * read.
 */
package com.solsatro.cn.mvp.message;

import com.solsatro.cn.base.BaseModel;

public class MessageModel extends BaseModel {

    public String id;
    public String title;
    public String content;
    public String status;
    public String createTime;
    public String sendTime;
    public String bizId;
    public String ref;
}
