/*
 * Carries a single public flag, isShare, set by the sender for its receivers.
 */
package com.solsatro.cn.mvp.event;

/**
 * 分享通知
 */

public class ShareEvent {

    public boolean isShare;
}
