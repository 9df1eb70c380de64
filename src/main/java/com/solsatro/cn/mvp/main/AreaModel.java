/*
 * One node of a nested area tree; MainActivity reads three levels of it.
 */
package com.solsatro.cn.mvp.main;

import java.util.List;

/**
 * 省、市或区，cityAreas 是下一级
 */
public class AreaModel {
    public String id;
    public String name;
    public List<AreaModel> cityAreas;
}
