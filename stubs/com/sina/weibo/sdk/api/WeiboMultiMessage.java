package com.sina.weibo.sdk.api;

/**
 * Stand-in for the old Weibo SDK's WeiboMultiMessage: the real SDK is not served here; called
 * members only.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
