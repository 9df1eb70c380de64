/*
 * makeText cancels the last toast before showing a new short one; the int overload resolves the
 * string resource and delegates.
 */
package com.solsatro.cn.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 只用一个Toast，新的提示替换旧的文字
 */
public class AvToast {
    private static Toast mToast;

    public static void makeText(Context context, String msg) {
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context keeps the static Toast from holding an activity.
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void makeText(Context context, int resId) {
        makeText(context, context.getString(resId));
    }
}
