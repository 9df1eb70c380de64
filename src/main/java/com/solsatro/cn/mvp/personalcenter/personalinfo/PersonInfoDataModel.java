/*
 * Response wrapper whose data holds the profile. Null data is ignored.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo;

import com.solsatro.cn.base.BaseModel;

public class PersonInfoDataModel extends BaseModel {
    public PersonalInfoModel data;
}
