package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Stand-in for the old Weibo SDK's WbSdk: the real SDK is not served here; called members only.
 */
public class WbSdk {

    /**
     * Nothing to set up: no Weibo app can be reached.
     */
    public static void install(Context context, AuthInfo authInfo) {
    }
}
