/*
 * Response wrapper whose data field holds one order's full details.
 */
package com.solsatro.cn.mvp.home.ordermanager.details;

import com.solsatro.cn.base.BaseModel;

public class OrderDetailsDataModel extends BaseModel {

    public OrderDetailsModel data;

}
