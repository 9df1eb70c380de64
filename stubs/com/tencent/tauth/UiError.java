package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's UiError: the real SDK is not served here; called members only.
 */
public class UiError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
