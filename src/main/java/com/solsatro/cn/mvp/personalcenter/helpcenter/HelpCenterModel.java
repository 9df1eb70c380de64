/*
 * One help-center entry; the list shows title and the detail screen gets id.
 */
package com.solsatro.cn.mvp.personalcenter.helpcenter;

import com.solsatro.cn.base.BaseModel;

class HelpCenterModel extends BaseModel {
    public String id;
    public String title;
    public String content;
}
