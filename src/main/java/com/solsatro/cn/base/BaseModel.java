package com.solsatro.cn.base;

/**
 * 接口返回的公共部分：code 为 200 时成功，否则 msg 是失败原因
 */
public class BaseModel {
    public static final int SUCCESS = 200;

    public int code;
    public String msg;
}
