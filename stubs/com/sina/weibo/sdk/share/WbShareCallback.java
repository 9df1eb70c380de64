package com.sina.weibo.sdk.share;

/**
 * Stand-in for the old Weibo SDK's WbShareCallback: the real SDK is not served here; called members
 * only.
 */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
