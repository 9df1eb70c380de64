/*
 * Carries a single public flag, isUpdate, that a receiver checks before acting.
 */
package com.solsatro.cn.mvp.event;

/**
 * 入库记录刷新
 */

public class UpdateStockRecordEvent {

    public boolean isUpdate;
}
