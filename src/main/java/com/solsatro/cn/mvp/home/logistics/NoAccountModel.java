/*
 * Unsettled summary: the entry count, the amount text and the ids sent on to the settle screen.
 */
package com.solsatro.cn.mvp.home.logistics;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

class NoAccountModel extends BaseModel {
    public int num;
    public String amount;
    public List<String> collectDetailIds;

}
