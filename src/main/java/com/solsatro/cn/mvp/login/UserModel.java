package com.solsatro.cn.mvp.login;

import com.solsatro.cn.base.BaseModel;

public class UserModel extends BaseModel {
    public String memberId;//是	String	账户Id
    public String mobile;//是	String	手机号
    public String id;//是	String	代理商等级Id
    public String type;//    是	String	代理商Id
    public String parentId;//    是	String	上级账户Id
    public String accountType;//    是	String	账户类型（0:自营, 1:代理商, 2:联盟商）
    public String accountLevel;//    是	String	代理商等级（0:总公司, 1:分公司, 2:品牌方）
    public String supplyName;//是	String	名称（公司名称 / 品牌方名称）
    public int isLeaf;
    public String resource;//    是	String	终端类型（0:网页端, 1:移动端）
}
