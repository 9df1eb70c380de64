/*
 * Response wrapper whose data field holds the profile summary shown on the personal center screen.
 */
package com.solsatro.cn.mvp.personalcenter;

import com.solsatro.cn.base.BaseModel;

public class PersonBaseInfoDataModel extends BaseModel {
    public PersonBaseInfoModel data;
}
