/*
 * Holds one agent record as public string fields that other code reads directly. sotreNum is the
 * only numeric field; codes and times are kept as text, and nothing here parses or checks them.
 */
package com.solsatro.cn.mvp.home.agentmanager;

import com.solsatro.cn.base.BaseModel;

public class AgentModel extends BaseModel {

    public String id;
    public String supplyName;
    public String weChatNo;
    /**
     * Unlike the other fields, accountType is private and has no accessor here.
     */
    private String accountType;
    public String contactMen;
    public String telephone;
    public String mobile;
    public String parentId;
    public String refuseReason;
    public String region;
    public String createBy;
    public String cityCode;
    public String regionCode;
    public String status;
    public String type;//0普通，1特约
    public String memberId;
    public String resource;
    public String city;
    public String isLeaf;
    public String updateTime;
    public String address;
    public int sotreNum;
    public String payChannel;
    public String province;
    public String provinceCode;
    public String createTime;

}
