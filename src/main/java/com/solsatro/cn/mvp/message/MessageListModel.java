/*
 * One page of messages from the server, plus the paging counts that MessageFragment uses to decide
 * whether to ask for more.
 */
package com.solsatro.cn.mvp.message;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

class MessageListModel extends BaseModel {

    public int total;//总条数
    public int pages;//总页数
    public int pageSize;//每页大小
    public int pageNum;//第几页
    public String maxId;
    public List<MessageModel> list;
}
