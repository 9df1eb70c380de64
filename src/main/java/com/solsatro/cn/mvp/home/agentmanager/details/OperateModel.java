package com.solsatro.cn.mvp.home.agentmanager.details;

import com.solsatro.cn.base.BaseModel;

/**
 * One entry in an agent's operation record, as listed in operateInfo of the details payload.
 */
public class OperateModel extends BaseModel {
    /**
     * "content": "string",
     * "createTime": "string",
     * "operateName": "string",
     * "remark": "string"
     */
    //进行操作人员名称
    public String operateName;
    //操作时间
    public String createTime;
    //进行操作描述内容
    public String content;
    //进行操作备注信息
    public String remark;

}
