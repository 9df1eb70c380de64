/*
 * Holds app-wide state in static fields: the application context set at startup, the logged-in
 * user restored by LauncherActivity, and the area tree and three name lists that MainActivity
 * rebuilds when area data arrives.
 */
package com.solsatro.cn;

import android.app.Application;
import android.content.Context;

import com.solsatro.cn.mvp.login.UserInfoModel;
import com.solsatro.cn.mvp.main.AreaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据：登录用户和省市区数据
 */
public class ContextApplication extends Application {
    public static Context mContext;
    public static UserInfoModel mUserInfoModel;
    /**
     * 省市区数据，由首页加载；三个名称列表与它一一对应，给地区选择器用
     */
    public static List<AreaModel> mAreaData = new ArrayList<>();
    public static ArrayList<String> mProvinceList = new ArrayList<>();
    public static ArrayList<ArrayList<String>> mCityList = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> mAreaList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is stored rather than an activity, so the static field holds no
        // screen.
        mContext = getApplicationContext();
    }
}
