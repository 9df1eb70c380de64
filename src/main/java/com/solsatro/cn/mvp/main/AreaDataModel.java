/*
 * Response wrapper whose data is the top level of the area tree.
 */
package com.solsatro.cn.mvp.main;

import com.solsatro.cn.base.BaseModel;

import java.util.List;

/**
 * 省市区数据
 */
public class AreaDataModel extends BaseModel {
    public List<AreaModel> data;
}
