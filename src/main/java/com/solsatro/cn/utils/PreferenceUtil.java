package com.solsatro.cn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solsatro.cn.mvp.login.UserInfoModel;

/**
 * SharedPreferences 存取
 */
public class PreferenceUtil {
    private SharedPreferences mPreferences;
    private Gson mGson = new Gson();

    private PreferenceUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("solsatro", Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance(Context context) {
        return new PreferenceUtil(context);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void saveUserInfo(String key, UserInfoModel model) {
        saveString(key, mGson.toJson(model));
    }

    /**
     * 没有保存过时返回null
     */
    public UserInfoModel getUserInfo(String key) {
        return mGson.fromJson(getString(key, null), UserInfoModel.class);
    }
}
