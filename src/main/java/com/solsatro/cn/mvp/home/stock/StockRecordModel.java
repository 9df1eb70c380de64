/*
 * Holds one stock purchase record: its id, apply time, payment status, requested quantity and
 * status.
 */
package com.solsatro.cn.mvp.home.stock;

import com.solsatro.cn.base.BaseModel;

public class StockRecordModel extends BaseModel {

  public String id;
  public String applyTime;//				申请时间
  public String paymentStatus;//			支付状态
  public int buyNum;//			申请进货数量
  public String status;//				状态
}
