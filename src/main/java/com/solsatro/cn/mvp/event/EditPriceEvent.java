/*
 * GoodsFragment reloads its goods list only when one arrives with isEdit true.
 */
package com.solsatro.cn.mvp.event;

/**
 * 价格修改
 */

public class EditPriceEvent {

    public boolean isEdit;
}
