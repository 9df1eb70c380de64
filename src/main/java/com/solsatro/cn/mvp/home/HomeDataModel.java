/*
 * Holds the home screen data returned under the data field.
 */
package com.solsatro.cn.mvp.home;

import com.solsatro.cn.base.BaseModel;

public class HomeDataModel extends BaseModel {

    public HomeModel data;
}
