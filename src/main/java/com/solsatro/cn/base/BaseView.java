/*
 * Lets presenters and observers report a failure message to any page.
 */
package com.solsatro.cn.base;

/**
 * 页面的基础接口
 */
public interface BaseView {

    void showError(String msg);
}
