/*
 * Article fields as strings. The activity shows title, createTime and content as HTML.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter.details;

import com.solsatro.cn.base.BaseModel;

class HelpCenterDetailsModel extends BaseModel {

    public String browserNum;
    public String content;
    public String createTime;
    public String title;
}
