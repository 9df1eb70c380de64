package com.solsatro.cn.utils;

import android.text.TextUtils;

import com.solsatro.cn.pub.Constants;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 金额保留两位小数，如 "12.5" 显示为 "12.50"
     */
    public static String updateMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return money;
        }
        return new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 服务器图片路径拼成完整地址
     */
    public static String montagePicPath(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return Constants.HOST + (path.startsWith("/") ? "" : "/") + path;
    }
}
