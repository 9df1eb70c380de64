package com.solsatro.cn.utils;

/**
 * 手机号工具
 */
public class PhoneUtil {

    /**
     * 1开头的11位数字
     */
    public static boolean isPhoneNo(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 隐藏中间四位，如 138****0000
     */
    public static String hidePhoneNo(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
