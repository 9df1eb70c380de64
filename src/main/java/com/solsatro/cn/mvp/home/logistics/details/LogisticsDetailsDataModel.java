/*
 * Response wrapper whose data field holds one logistics detail record.
 */
package com.solsatro.cn.mvp.home.logistics.details;

import com.solsatro.cn.base.BaseModel;

public class LogisticsDetailsDataModel extends BaseModel {

    public LogisticsDetailsModel data;

}
