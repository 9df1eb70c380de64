package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ SDK's Tencent: the real SDK is not served here; called members only. QQ
 * can't be reached, so every share fails at once through the listener's onError.
 */
public class Tencent {

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Calls listener.onError(UiError(-1, "QQ not installed", ...)) on the calling thread.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ not installed", "QQ (app id " + mAppId + ") can't be reached"));
        }
    }

    /**
     * No QQ result is ever pending, so nothing is delivered: always false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
