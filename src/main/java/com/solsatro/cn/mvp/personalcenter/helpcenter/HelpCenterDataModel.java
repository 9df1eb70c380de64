/*
 * Response wrapper whose data holds the returned help-center entries.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

public class HelpCenterDataModel extends BaseModel {

    public List<HelpCenterModel> data;

}
