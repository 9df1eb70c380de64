package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the old Weibo SDK's WbShareHandler: the real SDK is not served here; called members
 * only. No Weibo app can be reached: shareMessage sends nothing, and doResultIntent reports
 * onWbShareFail.
 */
public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    /**
     * No Weibo app to register with: always false.
     */
    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareFail();
        }
    }
}
