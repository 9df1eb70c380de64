/*
 * Response whose data is the unread count; MainActivity shows it capped at 99+.
 */
package com.solsatro.cn.mvp.main;

import com.solsatro.cn.base.BaseModel;

/**
 * 未读消息数
 */
public class UnReadMsgNumModel extends BaseModel {
    public int data;
}
