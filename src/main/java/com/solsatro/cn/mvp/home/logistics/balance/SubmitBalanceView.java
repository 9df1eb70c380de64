/*
 * Callbacks the settlement presenter uses to hand prefill info and the submission result to the
 * screen.
 */
package com.solsatro.cn.mvp.home.logistics.balance;

import com.solsatro.cn.base.BaseView;
import com.solsatro.cn.mvp.personalcenter.personalinfo.PersonInfoDataModel;

interface SubmitBalanceView extends BaseView {

    void getPersonalInfo(PersonInfoDataModel model);

    void submitBalance(SubmitBalanceDataModel model);
}
