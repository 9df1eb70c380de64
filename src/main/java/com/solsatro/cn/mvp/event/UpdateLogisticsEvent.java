/*
 * Carries a single public flag, isUpdate, that a receiver checks before acting.
 */
package com.solsatro.cn.mvp.event;

/**
 * 物流刷新
 */

public class UpdateLogisticsEvent {

    public boolean isUpdate;
}
