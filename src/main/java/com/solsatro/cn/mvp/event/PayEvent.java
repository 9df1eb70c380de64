/*
 * Carries a single public flag, isSuccess, set by the sender for its receivers.
 */
package com.solsatro.cn.mvp.event;

/**
 * 支付结果通知
 */

public class PayEvent {

    public boolean isSuccess;
}
