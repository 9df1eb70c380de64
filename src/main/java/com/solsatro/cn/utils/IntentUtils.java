package com.solsatro.cn.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 跳转系统页面
 */
public class IntentUtils {

    /**
     * 打开拨号页面
     */
    public static void callPhone(String number, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
