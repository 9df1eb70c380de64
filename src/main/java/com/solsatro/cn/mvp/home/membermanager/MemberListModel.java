/*
 * One page of the member list; the activity reads its list and pages fields.
 */
package com.solsatro.cn.mvp.home.membermanager;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

class MemberListModel  extends BaseModel {
    public List<MemberModel> list;
    public int total;
    public int pages;
    public int pageSize;
    public int pageNum;
    public String maxId;

}
