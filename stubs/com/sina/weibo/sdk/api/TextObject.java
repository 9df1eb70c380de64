package com.sina.weibo.sdk.api;

/**
 * Stand-in for the old Weibo SDK's TextObject: the real SDK is not served here; called members only.
 */
public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
