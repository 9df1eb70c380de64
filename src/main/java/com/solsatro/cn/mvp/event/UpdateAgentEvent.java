/*
 * Carries a single public flag, isUpdate, that a receiver checks before acting.
 */
package com.solsatro.cn.mvp.event;

/**
 * 代理刷新
 */

public class UpdateAgentEvent {

    public boolean isUpdate;
}
