/*
 * Response wrapper whose data holds one page of logistics entries.
 */
package com.solsatro.cn.mvp.home.logistics;

import com.solsatro.cn.base.BaseModel;

public class LogisticsDataModel extends BaseModel {
    public LogisticsListModel data;
}
