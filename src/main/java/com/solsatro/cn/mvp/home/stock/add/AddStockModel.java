package com.solsatro.cn.mvp.home.stock.add;

import com.solsatro.cn.base.BaseModel;

/**
 * 新增进货
 */
class AddStockModel extends BaseModel {
  /**
   * Created purchase order. totalAmount, buyApplyNo and id go to the payment screen as extras
   * "money", "orderNo" and "id".
   */
  public String id;//			编号
  public String buyApplyNo;//			商家购货订单号
  public int buyNum;//			库存数量
  /**
   * Kept as a string and passed on unparsed.
   */
  public String totalAmount;//			总金额
  public String status;//				订单状态
  public String applyTime;//				商家申请时间
  public String refuseReason;//			拒绝说明
  public String handleTime;//				处理时间
  public String supplyId;//				供应商Id
  public String paymentStatus;//			支付结果
  public String paymentChannel;//			支付渠道
  public String paymentType;//				支付类型
  public String paymentNo;//			支付订单号
  public String paymentPic;//				支付凭证
  public String payTime;//				支付时间
  public String createTime;//			创建时间
  public String updateTime;//				更新时间
}
