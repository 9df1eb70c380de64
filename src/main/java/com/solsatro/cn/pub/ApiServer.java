package com.solsatro.cn.pub;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.goods.GoodsDataModel;
import com.solsatro.cn.mvp.goods.details.baseinfo.GoodsDetailsDataModel;
import com.solsatro.cn.mvp.home.HomeDataModel;
import com.solsatro.cn.mvp.home.HomeMsgDataModel;
import com.solsatro.cn.mvp.home.agentgoodsstock.AgentGoodsStockDataModel;
import com.solsatro.cn.mvp.home.agentgoodsstock.details.AgentGoodsStockDetailsDataModel;
import com.solsatro.cn.mvp.home.agentmanager.AgentDataModel;
import com.solsatro.cn.mvp.home.agentmanager.details.AgentDetailsDataModel;
import com.solsatro.cn.mvp.home.census.SaleDataModel;
import com.solsatro.cn.mvp.home.census.StockRankDataModel;
import com.solsatro.cn.mvp.home.logistics.LogisticsDataModel;
import com.solsatro.cn.mvp.home.logistics.NoAccountDataModel;
import com.solsatro.cn.mvp.home.logistics.balance.SubmitBalanceDataModel;
import com.solsatro.cn.mvp.home.logistics.details.LogisticsDetailsDataModel;
import com.solsatro.cn.mvp.home.logistics.record.BalanceRecordDataModel;
import com.solsatro.cn.mvp.home.membermanager.MemberDataModel;
import com.solsatro.cn.mvp.home.ordermanager.OrderDataModel;
import com.solsatro.cn.mvp.home.ordermanager.add.AddOrderDataModel;
import com.solsatro.cn.mvp.home.ordermanager.add.GoodsInfoDataModel;
import com.solsatro.cn.mvp.home.ordermanager.details.OrderDetailsDataModel;
import com.solsatro.cn.mvp.home.stock.StockDataModel;
import com.solsatro.cn.mvp.home.stock.add.AddStockDataModel;
import com.solsatro.cn.mvp.home.stock.add.GoodsPriceDataModel;
import com.solsatro.cn.mvp.home.stock.add.pay.AliPayModel;
import com.solsatro.cn.mvp.home.stock.add.pay.SupplierInfoDataModel;
import com.solsatro.cn.mvp.home.stock.add.pay.WeChatPayDataModel;
import com.solsatro.cn.mvp.home.stock.detailed.StockDetailedDataModel;
import com.solsatro.cn.mvp.home.stock.stockrecord.StockRecordDataModel;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.StockDetailsDataModel;
import com.solsatro.cn.mvp.login.LoginDataModel;
import com.solsatro.cn.mvp.login.verifycode.VerifyCodeModel;
import com.solsatro.cn.mvp.main.AreaDataModel;
import com.solsatro.cn.mvp.main.UnReadMsgNumModel;
import com.solsatro.cn.mvp.main.VersionDataModel;
import com.solsatro.cn.mvp.message.MessageDataModel;
import com.solsatro.cn.mvp.message.details.MessageDetailsDataModel;
import com.solsatro.cn.mvp.personalcenter.PersonBaseInfoDataModel;
import com.solsatro.cn.mvp.personalcenter.feedback.record.FeedbackRecordDataModel;
import com.solsatro.cn.mvp.personalcenter.helpcenter.HelpCenterDataModel;
import com.solsatro.cn.mvp.personalcenter.helpcenter.details.HelpCenterDetailsDataModel;
import com.solsatro.cn.mvp.personalcenter.personalinfo.PersonInfoDataModel;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.UploadPictureDataModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Api服务入口
 */

public interface ApiServer {

    /***************************************app版本******************************************************************************/

    /**
     * APP版本检测
     */
    @GET("/api/ztx/appUpdate/getAppUpdateInfo")
    Observable<VersionDataModel> checkVersion(@Query("clientType") int clientType);

    /***************************************登录******************************************************************************/

    /**
     * 手机验证码登录
     */
    @POST("/api/ztx/supply/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<LoginDataModel> mobileLogin(@Body RequestBody jsonObject);

    /**
     * 获取手机验证码
     */
    @POST("/api/ztx/sms/sendCode")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<VerifyCodeModel> sendVerifyCode(@Body RequestBody jsonObject);

    /**
     * 设置新密码
     */
    @POST("/api/ztx/supply/resetPassword")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel> setNewPwd(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /***************************************个人中心******************************************************************************/

    /**
     * 获取个人信息
     */
    @GET("/api/ztx/supply/getSelfInfo")
    Observable<PersonInfoDataModel> getPersonalInfo(@Header("accessToken") String accessToken);

    /**
     * 修改密码
     */
    @POST("/api/ztx/supply/changePassword")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel> updatePwd(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /**
     * 修改信息
     */
    @POST("/api/ztx/supply/updateSupplyAndAccount")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel> savePersonalInfo(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /**
     * 获取省市区三级联动数据
     */
    @GET("/api/ztx/cityArea/getChinaCityAreaList")
    Observable<AreaDataModel> getAreaData(@Query("level") String level);


    /**
     * 上传头像
     */
    @POST("/api/ztx/file/uploadPic")
    @Multipart
    Observable<UploadPictureDataModel> uploadSinglePic(@Header("accessToken") String accessToken,
                                                       @Part("bizType") RequestBody bizType,
                                                       @Part MultipartBody.Part file);

    /**
     * 帮助中心
     */
    @GET("/api/ztx/article/getArticleByCodeList")
    Observable<HelpCenterDataModel> getHelpCenterList(@Header("accessToken") String accessToken, @Query("codeList") List<String> codeList);

    /**
     * 帮助中心详情
     */
    @GET("/api/ztx/article/getArticleDetailById")
    Observable<HelpCenterDetailsDataModel> getHelpCenterDetails(@Header("accessToken") String accessToken, @Query("id") String id);

    /**
     * 提交意见反馈
     */
    @POST("/api/ztx/problem/addProblem")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<UploadPictureDataModel> addFeedback(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /**
     * 意见反馈记录
     */
    @GET("/api/ztx/problem/getMyProblem")
    Observable<FeedbackRecordDataModel> getFeedbackRecord(@Header("accessToken") String accessToken, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 退出登录
     */
    @GET("/api/ztx/supply/logout")
    Observable<BaseModel> loginOut(@Header("accessToken") String accessToken);

    /**************************************消息****************************************************************************/

    /**
     * 获取消息
     */
    @GET("/api/ztx/sendMsg/getSelfMsgPage")
    Observable<MessageDataModel> getMessageList(@Header("accessToken") String accessToken, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取消息详情
     */
    @GET("/api/ztx/sendMsg/getDetailById")
    Observable<MessageDetailsDataModel> getMessageDetails(@Header("accessToken") String accessToken, @Query("id") String id);

    /**
     * 标记为已读
     */
    @POST("/api/ztx/sendMsg/receipt")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel> receiveMessage(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /**
     * 获取未读消息数量
     */
    @GET("/api/ztx/sendMsg/getUnreadNum")
    Observable<UnReadMsgNumModel> getUnReadMsgNum(@Header("accessToken") String accessToken);

    /**
     * 删除消息
     */
    @GET("/api/ztx/sendMsg/deleteById")
    Observable<BaseModel> deleteMessage(@Header("accessToken") String accessToken, @Query("id") String id);

    /**
     * 获取系统消息
     */
    @GET("/api/ztx/sendMsg/getSelfMsg")
    Observable<HomeMsgDataModel> getSystemMsg(@Header("accessToken") String accessToken);

    /***************************************首页******************************************************************************/
    /**
     * 首页信息
     */
    @GET("/api/ztx/supply/getHomeInfo")
    Observable<HomeDataModel> getHomeInfo(@Header("accessToken") String accessToken);

    /***************************************销售统计******************************************************************************/
    /**
     * 销售统计
     */
    @GET("/api/ztx/order/getMySaleList")
    Observable<SaleDataModel> getSaleList(@Header("accessToken") String accessToken, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /***************************************会员管理******************************************************************************/
    /**
     * 会员列表
     */
    @GET("/api/ztx/supplyMember/getSelfMemberPage")
    Observable<MemberDataModel> getMemberList(@Header("accessToken") String accessToken, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /***************************************订单管理******************************************************************************/
    /**
     * 订单列表
     */
    @GET("/api/ztx/order/queryOrderPage")
    Observable<OrderDataModel> getOrderList(@Header("accessToken") String accessToken, @Query("payStatus") String payStatus, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 订单详情
     */
    @GET("/api/ztx/order/queryOrderDetailInfo")
    Observable<OrderDetailsDataModel> getOrderDetails(@Header("accessToken") String accessToken, @Query("orderNo") String orderNo);


    /**
     * 物流详情
     */
    @GET("/api/ztx/collectDetail/getCollectDetailById")
    Observable<LogisticsDetailsDataModel> getLogisticsDetails(@Header("accessToken") String accessToken, @Query("id") String id);

    /**
     * 新建订单 购物车
     */
    @GET("/api/ztx/supplyGoods/queryList")
    Observable<GoodsInfoDataModel> getGoodsInfo(@Header("accessToken") String accessToken);

    /**
     * 新建订单 预算订单
     */
    @POST("/api/ztx/order/submit")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<AddOrderDataModel> submitOrder(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /***************************************物流充值******************************************************************************/
    /**
     * 物流充值
     */
    @GET("/api/ztx/collectDetail/getSupplyCollectDetailPage")
    Observable<LogisticsDataModel> getLogisticsList(@Header("accessToken") String accessToken, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 无账户记录
     */
    @GET("/api/ztx/collectDetail/getWaitClearCollectInfo")
    Observable<NoAccountDataModel> getNoAccountInfo(@Header("accessToken") String accessToken);

    /**
     * 物流结算记录
     */
    @GET("/api/ztx/collectClear/getSupplyClearRecordsPage")
    Observable<BalanceRecordDataModel> getBalanceRecordList(@Header("accessToken") String accessToken, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 提交结算申请
     */
    @POST("/api/ztx/collectClear/clearApply")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<SubmitBalanceDataModel> submitBalance(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /***************************************备货管理******************************************************************************/
    /**
     * 商家备货列表
     */
    @GET("/api/ztx/supplyGoods/getStoreInfo")
    Observable<StockDataModel> getStock(@Header("accessToken") String accessToken);

    /**
     * 商家备货明细
     */
    @GET("/api/ztx/goodsStoreDetail/getSupplyGoodsStoreDetailPage")
    Observable<StockDetailedDataModel> getStockDetailed(@Header("accessToken") String accessToken, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 备货记录
     */
    @GET("/api/ztx/buyApply/getMyBuyApplyPageList")
    Observable<StockRecordDataModel> getStockRecord(@Header("accessToken") String accessToken, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 备货详情
     */
    @GET("/api/ztx/buyApply/getBuyApplyDetail")
    Observable<StockDetailsDataModel> getStockDetails(@Header("accessToken") String accessToken, @Query("id") int id);

    /**
     * 获取备货价格信息
     */
    @GET("/api/ztx/buyApply/getAddStoreInfo")
    Observable<GoodsPriceDataModel> getPriceInfo(@Header("accessToken") String accessToken);

    /**
     * 备货提交
     */
    @POST("/api/ztx/buyApply/addStore")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<AddStockDataModel> addStock(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /***************************************代理商管理******************************************************************************/
    /**
     * 代理商列表
     */
    @GET("/api/ztx/supply/getSupplyPageList")
    Observable<AgentDataModel> getAgentList(@Header("accessToken") String accessToken, @Query("type") String type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 添加代理商
     */
    @POST("/api/ztx/supply/addSupply")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel> addAgent(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /**
     * 代理商详情
     */
    @GET("/api/ztx/supply/getSupplyDetail")
    Observable<AgentDetailsDataModel> getAgentDetails(@Header("accessToken") String accessToken, @Query("id") String id);

    /**
     * 线下打款
     */
    @POST("/api/ztx/buyApply/payConfirm")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel> submitUnderLinePayInfo(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /**
     * 代理商派单
     */
    @POST("/api/ztx/orderSend/applyOrderSend")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel> sendGoods(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /**
     * 编辑价格
     */
    @POST("/api/ztx/supplyGoods/saveOrUpdate")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel> editPrice(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /**
     * 代理商提交备货信息
     */
    @POST("/api/ztx/buyApply/handleBuyApply")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<AgentGoodsStockDetailsDataModel> submitStock(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /**
     * 代理商禁用
     */
    @GET("/api/ztx/supply/setSupplyStatus")
    Observable<BaseModel> forbiddenAgent(@Header("accessToken") String accessToken, @Query("id") String id, @Query("status") String status);


    /**
     * 代理商升级
     */
    @GET("/api/ztx/supply/updateSupplyType")
    Observable<BaseModel> upgradeAgent(@Header("accessToken") String accessToken, @Query("id") String id);


    /***************************************代理商备货******************************************************************************/
    /**
     * 代理商备货列表
     */
    @GET("/api/ztx/buyApply/getPageList")
    Observable<AgentGoodsStockDataModel> getAgentGoodsStockList(@Header("accessToken") String accessToken, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 代理商备货详情
     */
    @GET("/api/ztx/buyApply/getBuyApplyDetail")
    Observable<AgentGoodsStockDetailsDataModel> getAgentGoodsStockDetails(@Header("accessToken") String accessToken, @Query("id") int id);

    /***************************************认证资料完善******************************************************************************/
    /**
     * 获取基本信息
     */
    @GET("/api/ztx/supply/getBaseInfo")
    Observable<PersonBaseInfoDataModel> getBaseInfo(@Header("accessToken") String accessToken);

    /**
     * 获取备货值排行
     */
    @GET("/api/ztx/supply/getMyTopBuySupplyList")
    Observable<StockRankDataModel> getStockRankList(@Header("accessToken") String accessToken);

    /***************************************商品管理******************************************************************************/
    /**
     * 获取商家商品管理
     */
    @GET("/api/ztx/supplyGoods/getSupplyGoodsList")
    Observable<GoodsDataModel> getGoodsList(@Header("accessToken") String accessToken);

    /**
     * 获取商品详情
     */
    @GET("/api/ztx/supplyGoods/getDetailByGoodsId")
    Observable<GoodsDetailsDataModel> getGoodsDetails(@Header("accessToken") String accessToken, @Query("goodsId") String goodsId);

    /***************************************第三方支付沟通******************************************************************************/
    /**
     * 获取上级信息
     */
    @GET("/api/ztx/supply/getParentInfo")
    Observable<SupplierInfoDataModel> getSupplierInfo(@Header("accessToken") String accessToken);

    /**
     * 支付宝支付
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/api/ztx/pay/aliOrders")
    Observable<AliPayModel> aliPay(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /**
     * 微信支付
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/api/ztx/pay/weChatOrders")
    Observable<WeChatPayDataModel> weChatPay(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);

    /**
     * 重新提交备货
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/api/ztx/buyApply/resubmit")
    Observable<BaseModel> resubmitStock(@Header("accessToken") String accessToken, @Body RequestBody jsonObject);
}
