/*
 * Response wrapper for the unsettled summary; when data is null, the activity hides the summary
 * bar.
 */
package com.solsatro.cn.mvp.home.logistics;

import com.solsatro.cn.base.BaseModel;

public class NoAccountDataModel extends BaseModel {
    public NoAccountModel data;
}
