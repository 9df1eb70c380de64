/*
 * Carries a single public flag, isUpdate, that a receiver checks before acting.
 */
package com.solsatro.cn.mvp.event;

/**
 * 订单刷新
 */

public class UpdateOrderEvent {

    public boolean isUpdate;
}
