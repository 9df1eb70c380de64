/*
 * One logistics entry. Its id opens the detail screen, and the adapter labels clearStatus values
 * "0", "1" and "2".
 */
package com.solsatro.cn.mvp.home.logistics;

import com.solsatro.cn.base.BaseModel;

class LogisticsModel extends BaseModel {
    public String id;
    public String name;
    public String orderNo;
    public String clearStatus;
    public String collectAmount;

}
