/*
 * Response wrapper whose data field holds the submit-order result as a string.
 */
package com.solsatro.cn.mvp.home.ordermanager.add;

import com.solsatro.cn.base.BaseModel;

public class AddOrderDataModel extends BaseModel {

    public String data;

}
