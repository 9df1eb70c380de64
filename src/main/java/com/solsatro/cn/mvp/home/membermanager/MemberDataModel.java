/*
 * Response wrapper whose data field carries one page of members.
 */
package com.solsatro.cn.mvp.home.membermanager;

import com.solsatro.cn.base.BaseModel;

public class MemberDataModel extends BaseModel {
    public  MemberListModel data;
}
