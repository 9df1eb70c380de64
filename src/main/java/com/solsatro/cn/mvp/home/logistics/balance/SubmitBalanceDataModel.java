/*
 * Response of the settlement submission, with a string data payload.
 */
package com.solsatro.cn.mvp.home.logistics.balance;

import com.solsatro.cn.base.BaseModel;

public class SubmitBalanceDataModel extends BaseModel {

    public String data;
}
