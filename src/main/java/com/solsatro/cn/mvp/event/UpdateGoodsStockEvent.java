/*
 * Carries a single public flag, isUpdate, that a receiver checks before acting.
 */
package com.solsatro.cn.mvp.event;

/**
 * 列表刷新
 */

public class UpdateGoodsStockEvent {

    public boolean isUpdate;
}
