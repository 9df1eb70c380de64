/*
 * Part of the stand-in server (see StandInServer): stock, stock purchase applies with their payments, and dealers' applies.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static server.StandInServer.str;

/**
 * Registers the stock and purchase-apply endpoints on StandInServer, all sharing its "applies"
 * records, which move through a fixed order of calls. A dealer's addStore prices each line from
 * the tier list its parent set for its dealer type and creates an apply with status "0" and
 * paymentStatus "0". In this stub the Alipay and WeChat order calls only build launch parameters
 * (the WeChat one also stores a paymentNo), so paymentStatus becomes "1" only through payConfirm.
 * The parent then sees the paid apply in getPageList and handles it: approval checks every line
 * against the parent's stock before moving any, then sets status "2"; refusal sets status "1" with
 * a reason. A refused apply can be resubmitted with new quantities at its old prices, which puts
 * it back to status "0".
 */
class StockApi {
    /** 进货单在详情里的支付信息字段 */
    private static final String[] BUY_INFO = {"id", "buyApplyNo", "totalAmount", "paymentStatus", "paymentType",
            "paymentChannel", "paymentPic", "payTime", "buyNum"};
    /** 支付渠道给 app 的应用号与商户号（支付服务本身不在这里） */
    private static final String WX_APP_ID = "wx0000000000000000", WX_PARTNER_ID = "1900000000",
            ALI_APP_ID = "2021000000000000";

    static void register(StandInServer s) {
        // 我的库存：各商品库存、总数和最近的进货申请
        s.api("/api/ztx/supplyGoods/getStoreInfo", r -> {
            String userId = str(r.user(), "id");
            JsonObject data = new JsonObject();
            data.addProperty("totalNum", s.totalStock(userId));
            data.add("storeList", s.stockList(userId));
            List<JsonObject> applies = StandInServer.newestFirst(s.where("applies", "supplyId", userId));
            data.add("applyList", StandInServer.GSON.toJsonTree(applies.subList(0, Math.min(3, applies.size()))));
            return data;
        });

        // 库存明细
        s.api("/api/ztx/goodsStoreDetail/getSupplyGoodsStoreDetailPage",
                r -> StandInServer.page(StandInServer.newestFirst(s.where("stockDetails", "supplyId", str(r.user(), "id"))), r));

        // 我的进货记录
        s.api("/api/ztx/buyApply/getMyBuyApplyPageList",
                r -> StandInServer.page(StandInServer.newestFirst(s.where("applies", "supplyId", str(r.user(), "id"))), r));

        // 进货详情：申请人和处理人都能看
        s.api("/api/ztx/buyApply/getBuyApplyDetail", r -> {
            JsonObject apply = s.find("applies", "id", r.query("id"));
            String userId = str(r.user(), "id");
            if (apply == null || !userId.equals(str(apply, "supplyId")) && !userId.equals(str(apply, "handlerId"))) {
                throw new StandInServer.ApiError("进货单不存在");
            }
            return detail(s, apply);
        });

        // 可进的商品：上级给自己的阶梯价
        s.api("/api/ztx/buyApply/getAddStoreInfo", r -> {
            JsonObject user = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject row : s.where("supplyGoods", "supplyId", str(user, "parentId"))) {
                JsonArray tiers = tiers(row, user);
                if (tiers.size() > 0) {
                    JsonObject goods = s.find("goods", "goodsId", str(row, "goodsId"));
                    JsonObject item = new JsonObject();
                    item.add("goodsId", goods.get("goodsId"));
                    item.add("coverImg", goods.get("coverImg"));
                    item.add("name", goods.get("name"));
                    item.add("stepPrice", tiers);
                    list.add(item);
                }
            }
            return list;
        });

        // 新增进货申请：按阶梯价算单价和总额，交给上级处理
        s.api("/api/ztx/buyApply/addStore", r -> {
            JsonObject user = r.user();
            JsonArray lines = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray("list")) {
                String goodsId = str(e.getAsJsonObject(), "goodsId");
                int num = e.getAsJsonObject().get("num").getAsInt();
                JsonObject row = s.findSupplyGoods(str(user, "parentId"), goodsId);
                JsonArray tiers = row == null ? new JsonArray() : tiers(row, user);
                if (tiers.size() == 0) {
                    throw new StandInServer.ApiError("该商品暂不能进货");
                }
                String price = price(tiers, num);
                if (price == null) {
                    throw new StandInServer.ApiError("该商品最低进货量为" + str(tiers.get(0).getAsJsonObject(), "startNum"));
                }
                lines.add(line(s, goodsId, num, price));
            }
            if (lines.size() == 0) {
                throw new StandInServer.ApiError("增加库存进货不能为空");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("supplyId", str(user, "id"));
            apply.addProperty("handlerId", str(user, "parentId"));
            for (String field : new String[]{"paymentType", "paymentChannel", "paymentPic", "paymentNo", "payTime",
                    "handleTime", "refuseReason"}) {
                apply.addProperty(field, "");
            }
            apply.addProperty("status", "0");
            apply.addProperty("paymentStatus", "0");
            apply.addProperty("applyTime", StandInServer.now());
            setLines(apply, lines);
            s.insert("applies", "id", apply);
            apply.addProperty("buyApplyNo", "JH" + StandInServer.now().substring(0, 10).replace("-", "")
                    + String.format("%05d", Integer.parseInt(str(apply, "id"))));
            return apply;
        });

        // 支付宝下单：返回给 SDK 的订单串，付款结果只能由支付宝通知
        s.api("/api/ztx/pay/aliOrders", r -> {
            JsonObject apply = unpaid(s, r, "buyApplyNo", r.field("orderNo"));
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", str(apply, "buyApplyNo"));
            biz.addProperty("total_amount", str(apply, "totalAmount"));
            biz.addProperty("subject", "进货单" + str(apply, "buyApplyNo"));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            return "app_id=" + ALI_APP_ID + "&biz_content=" + encode(biz.toString()) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&timestamp=" + encode(StandInServer.now()) + "&version=1.0";
        });

        // 微信下单：预支付单的调起参数（字段名按 app 的 WeChatPayModel）
        s.api("/api/ztx/pay/weChatOrders", r -> {
            JsonObject apply = unpaid(s, r, "buyApplyNo", r.field("orderNo"));
            apply.addProperty("paymentNo", "wx" + System.currentTimeMillis() + str(apply, "id"));
            JsonObject req = new JsonObject();
            req.addProperty("appid", WX_APP_ID);
            req.addProperty("noncestr", StandInServer.newToken());
            req.addProperty("packAge", "Sign=WXPay");
            req.addProperty("partnerid", WX_PARTNER_ID);
            req.addProperty("prepayid", str(apply, "paymentNo"));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("sign", md5("appid=" + WX_APP_ID + "&noncestr=" + str(req, "noncestr")
                    + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID + "&prepayid=" + str(req, "prepayid")
                    + "&timestamp=" + str(req, "timestamp")));
            return req;
        });

        // 线下转账后确认已支付：记下转账方式，等上级核对
        s.api("/api/ztx/buyApply/payConfirm", r -> {
            JsonObject apply = unpaid(s, r, "id", r.field("id"));
            apply.addProperty("paymentType", r.field("paymentType"));
            apply.addProperty("paymentStatus", "1");
            apply.addProperty("payTime", StandInServer.now());
            return null;
        });

        // 被拒绝的申请重新提交：回到待处理，已付的款不变
        s.api("/api/ztx/buyApply/resubmit", r -> {
            JsonObject apply = s.find("applies", "id", r.field("id"));
            if (apply == null || !str(r.user(), "id").equals(str(apply, "supplyId"))) {
                throw new StandInServer.ApiError("进货单不存在");
            }
            if (!"1".equals(str(apply, "status"))) {
                throw new StandInServer.ApiError("该进货单不能重新提交");
            }
            JsonArray lines = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray("list")) {
                JsonObject old = lineOf(apply, str(e.getAsJsonObject(), "goodsId"));
                lines.add(line(s, str(old, "goodsId"), e.getAsJsonObject().get("num").getAsInt(), str(old, "price")));
            }
            setLines(apply, lines);
            apply.addProperty("status", "0");
            apply.addProperty("refuseReason", "");
            apply.addProperty("handleTime", "");
            return null;
        });

        // 下级经销商已付款的进货申请，由自己处理
        s.api("/api/ztx/buyApply/getPageList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject apply : StandInServer.newestFirst(s.where("applies", "handlerId", str(r.user(), "id")))) {
                if ("1".equals(str(apply, "paymentStatus"))) {
                    JsonObject dealer = s.find("supplies", "id", str(apply, "supplyId"));
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"id", "buyNum", "status", "refuseReason", "buyApplyNo"}) {
                        item.add(field, apply.get(field));
                    }
                    for (String field : new String[]{"type", "supplyName", "province", "city", "mobile"}) {
                        item.add(field, dealer.get(field));
                    }
                    item.add("createTime", apply.get("applyTime"));
                    list.add(item);
                }
            }
            return StandInServer.page(list, r);
        });

        // 处理下级的进货申请：允许时从自己的库存划给下级，拒绝时写明原因
        s.api("/api/ztx/buyApply/handleBuyApply", r -> {
            JsonObject body = r.json();
            JsonObject apply = s.find("applies", "id", str(body, "id"));
            if (apply == null || !str(r.user(), "id").equals(str(apply, "handlerId"))) {
                throw new StandInServer.ApiError("进货单不存在");
            }
            if (!"0".equals(str(apply, "status")) || !"1".equals(str(apply, "paymentStatus"))) {
                throw new StandInServer.ApiError("该进货单不能处理");
            }
            String refuseReason = str(body, "refuseReason");
            if ("0".equals(str(body, "result"))) {
                for (JsonElement e : apply.getAsJsonArray("lines")) {
                    JsonObject row = s.findSupplyGoods(str(apply, "handlerId"), str(e.getAsJsonObject(), "goodsId"));
                    if (row == null || row.get("storeNum").getAsInt() < e.getAsJsonObject().get("num").getAsInt()) {
                        throw new StandInServer.ApiError("库存不足");
                    }
                }
                for (JsonElement e : apply.getAsJsonArray("lines")) {
                    String goodsId = str(e.getAsJsonObject(), "goodsId");
                    int num = e.getAsJsonObject().get("num").getAsInt();
                    s.moveStock(str(apply, "handlerId"), goodsId, -num, "1");
                    s.moveStock(str(apply, "supplyId"), goodsId, num, "0");
                }
                apply.addProperty("status", "2");
                if (body.get("paymentType").getAsInt() >= 0) {
                    apply.addProperty("paymentType", str(body, "paymentType"));
                }
                if (str(body, "paymentPic") != null) {
                    apply.addProperty("paymentPic", str(body, "paymentPic"));
                }
            } else if (refuseReason == null || refuseReason.isEmpty()) {
                throw new StandInServer.ApiError("请输入拒绝原因");
            } else {
                apply.addProperty("status", "1");
                apply.addProperty("refuseReason", refuseReason);
            }
            apply.addProperty("handleTime", StandInServer.now());
            return detail(s, apply);
        });
    }

    /** 详情：支付信息和商品（storeNum 是处理人现有库存）、处理结果、申请人 */
    private static JsonObject detail(StandInServer s, JsonObject apply) {
        JsonObject buyInfo = new JsonObject();
        for (String field : BUY_INFO) {
            buyInfo.add(field, apply.get(field));
        }
        JsonArray infoList = new JsonArray();
        for (JsonElement e : apply.getAsJsonArray("lines")) {
            JsonObject info = e.getAsJsonObject().deepCopy();
            JsonObject row = s.findSupplyGoods(str(apply, "handlerId"), str(info, "goodsId"));
            info.addProperty("storeNum", row == null ? 0 : row.get("storeNum").getAsInt());
            infoList.add(info);
        }
        buyInfo.add("infoList", infoList);
        JsonObject buyResult = new JsonObject();
        for (String field : new String[]{"status", "refuseReason", "handleTime", "applyTime"}) {
            buyResult.add(field, apply.get(field));
        }
        JsonObject data = new JsonObject();
        data.add("buyInfo", buyInfo);
        data.add("buyResult", buyResult);
        data.add("supplyInfo", AccountApi.account(s.find("supplies", "id", str(apply, "supplyId"))));
        return data;
    }

    /** 自己的未付款进货单 */
    private static JsonObject unpaid(StandInServer s, Request r, String field, String value) {
        JsonObject apply = s.find("applies", field, value);
        if (apply == null || !str(r.user(), "id").equals(str(apply, "supplyId"))) {
            throw new StandInServer.ApiError("进货单不存在");
        }
        if (!"0".equals(str(apply, "paymentStatus"))) {
            throw new StandInServer.ApiError("该进货单已支付");
        }
        return apply;
    }

    /** 上级给该账号的阶梯价：特约经销商 specialList，普通经销商 averageList */
    private static JsonArray tiers(JsonObject parentRow, JsonObject user) {
        JsonArray tiers = parentRow.getAsJsonArray("1".equals(str(user, "type")) ? "specialList" : "averageList").deepCopy();
        for (JsonElement tier : tiers) {
            tier.getAsJsonObject().add("supplyId", parentRow.get("supplyId"));
        }
        return tiers;
    }

    /** num 所在档的单价；低于最低进货量时为 null */
    private static String price(JsonArray tiers, int num) {
        for (JsonElement e : tiers) {
            String end = str(e.getAsJsonObject(), "endNum");
            if (num >= Integer.parseInt(str(e.getAsJsonObject(), "startNum"))
                    && (end == null || end.isEmpty() || num <= Integer.parseInt(end))) {
                return str(e.getAsJsonObject(), "price");
            }
        }
        return null;
    }

    private static JsonObject lineOf(JsonObject apply, String goodsId) {
        for (JsonElement e : apply.getAsJsonArray("lines")) {
            if (goodsId != null && goodsId.equals(str(e.getAsJsonObject(), "goodsId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new StandInServer.ApiError("商品不在该进货单中");
    }

    private static JsonObject line(StandInServer s, String goodsId, int num, String price) {
        if (num <= 0) {
            throw new StandInServer.ApiError("进货数量有误");
        }
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", goodsId);
        line.add("name", s.find("goods", "goodsId", goodsId).get("name"));
        line.addProperty("num", num);
        line.addProperty("price", price);
        return line;
    }

    /** 商品行、总瓶数和总金额 */
    private static void setLines(JsonObject apply, JsonArray lines) {
        int buyNum = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : lines) {
            int num = e.getAsJsonObject().get("num").getAsInt();
            buyNum += num;
            total = total.add(new BigDecimal(str(e.getAsJsonObject(), "price")).multiply(BigDecimal.valueOf(num)));
        }
        apply.add("lines", lines);
        apply.addProperty("buyNum", buyNum);
        apply.addProperty("totalAmount", total.setScale(2).toPlainString());
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
