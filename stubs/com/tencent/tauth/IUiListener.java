package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's IUiListener: the real SDK is not served here; called members only.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
