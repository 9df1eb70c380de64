/*
 * Plain holder for one share option: display text, icon resource and numeric share type.
 */
package com.solsatro.cn.utils.share;

public class ShareBean {
    public int icon;
    public String title;
    public int type;
}
