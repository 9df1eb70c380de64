/*
 * Holds one VersionModel in its data field, on top of what BaseModel carries.
 */
package com.solsatro.cn.mvp.main;

import com.solsatro.cn.base.BaseModel;

public class VersionDataModel extends BaseModel {

    public VersionModel data;
}
