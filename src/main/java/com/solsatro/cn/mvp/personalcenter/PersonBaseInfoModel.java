/*
 * Profile summary used by the personal center screen. It holds the name, partner type, phone
 * number, stock totals with per-item lines, the purchase count, the upstream channel name and the
 * agent count.
 */
package com.solsatro.cn.mvp.personalcenter;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.home.agentmanager.details.StockModel;

import java.util.List;

public class PersonBaseInfoModel extends BaseModel {
    /**
     * Shown as the name heading on the personal center screen; if it is empty, that heading is
     * left unchanged.
     */
    public String supplyName;

    /**
     * 合伙人类型，普通0，特约1
     */
    public String type;

    /**
     * 手机号
     */
    public String mobile;

    /**
     *  我的货物
     */
    public int totalNum;

    /**
     * 我的货物
     */
    public List<StockModel> storeList;
    /**
     * 购货次数
     */
    public int buyApplyNum;

    /**
     * 上级渠道
     */
    public String parentName;

    /**
     *  代理商
     */
    public String supplyNum;
}
