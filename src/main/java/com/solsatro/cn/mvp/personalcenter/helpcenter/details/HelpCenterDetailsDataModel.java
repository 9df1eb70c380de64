/*
 * Response wrapper whose data holds the article. Null data makes the activity ignore the response.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter.details;

import com.solsatro.cn.base.BaseModel;

public class HelpCenterDetailsDataModel extends BaseModel {
    public HelpCenterDetailsModel data;

}
