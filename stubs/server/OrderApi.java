/*
 * Part of the stand-in server (see StandInServer): orders, shipping, logistics collections and settlements.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static server.StandInServer.str;

class OrderApi {
    private static final String[] ORDER_FIELDS = {"orderNo", "nickName", "purchaserName", "resource", "totalAmount",
            "createTime", "payStatus", "expressStatus"};
    private static final String[] RECEIVE_FIELDS = {"receiveName", "receiveMobile", "province", "provinceCode", "city",
            "cityCode", "region", "regionCode", "address", "remark"};
    private static final String[] CARD_FIELDS = {"cardNo", "bankName", "cardName"};

    static void register(StandInServer s) {
        // 订单列表：payStatus 为空时是全部订单
        s.api("/api/ztx/order/queryOrderPage", r -> {
            String payStatus = r.query("payStatus");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : s.where("orders", "supplyId", str(r.user(), "id"))) {
                if (payStatus == null || payStatus.isEmpty() || payStatus.equals(str(order, "payStatus"))) {
                    JsonObject item = orderInfo(order);
                    item.add("goodsInfoList", goodsLines(s, order, null));
                    list.add(item);
                }
            }
            return StandInServer.page(list, r);
        });

        // 订单详情：商品行带上本账号当前库存
        s.api("/api/ztx/order/queryOrderDetailInfo", r -> {
            JsonObject user = r.user();
            JsonObject order = own(s, "orders", "orderNo", r.query("orderNo"), user, "订单不存在");
            JsonObject data = new JsonObject();
            data.add("orderInfo", orderInfo(order));
            data.add("receiveInfo", order.get("receiveInfo"));
            data.add("payInfo", order.get("payInfo"));
            data.add("goodsInfoList", goodsLines(s, order, str(user, "id")));
            data.add("totalAmount", order.get("totalAmount"));
            return data;
        });

        // 新建订单可选的商品和价格；没有商品时 data 为 null
        s.api("/api/ztx/supplyGoods/queryList", r -> {
            JsonArray list = s.goodsList(str(r.user(), "id"));
            return list.size() == 0 ? null : list;
        });

        // 新建订单：未支付、待发货，金额按本账号的价格算，返回订单号
        s.api("/api/ztx/order/submit", r -> {
            JsonObject user = r.user();
            JsonObject body = r.json();
            for (String field : new String[]{"purchaserName", "receiveName", "receiveMobile", "province", "address"}) {
                if (empty(str(body, field))) {
                    throw new StandInServer.ApiError("订单信息不完整");
                }
            }
            JsonArray goods = new JsonArray();
            double total = 0;
            JsonArray lines = body.getAsJsonArray("supplyGoodsInfoList");
            for (JsonElement element : lines == null ? new JsonArray() : lines) {
                JsonObject line = element.getAsJsonObject();
                JsonObject row = s.findSupplyGoods(str(user, "id"), str(line, "goodsId"));
                int num = line.get("num").getAsInt();
                if (row == null || num <= 0) {
                    throw new StandInServer.ApiError("商品信息购买数量不能为空");
                }
                if (empty(str(row, "discountPrice"))) {
                    throw new StandInServer.ApiError("请先设置商品价格");
                }
                JsonObject catalogue = s.find("goods", "goodsId", str(row, "goodsId"));
                JsonObject item = new JsonObject();
                item.add("goodsId", row.get("goodsId"));
                item.add("name", catalogue.get("name"));
                item.add("coverImg", catalogue.get("coverImg"));
                item.addProperty("num", num);
                item.add("price", row.get("discountPrice"));
                goods.add(item);
                total += row.get("discountPrice").getAsDouble() * num;
            }
            if (goods.size() == 0) {
                throw new StandInServer.ApiError("商品信息购买数量不能为空");
            }
            String now = StandInServer.now();
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "DD" + now.substring(0, 10).replace("-", "")
                    + String.format(Locale.ROOT, "%04d", s.rows("orders").size() + 1));
            order.add("supplyId", user.get("id"));
            order.add("nickName", body.get("purchaserName"));
            order.add("purchaserName", body.get("purchaserName"));
            order.add("purchaserMobile", body.get("purchaserMobile"));
            order.addProperty("resource", str(body, "resource"));
            order.addProperty("totalAmount", money(total));
            order.addProperty("createTime", now);
            order.addProperty("payStatus", "0");
            order.addProperty("expressStatus", "0");
            order.add("goods", goods);
            order.add("receiveInfo", receiveInfo(body));
            // 新订单排在最前
            JsonArray orders = new JsonArray();
            orders.add(order);
            orders.addAll(s.db.getAsJsonArray("orders"));
            s.db.add("orders", orders);
            return str(order, "orderNo");
        });

        // 申请发货：库存够才扣减，记下支付信息和收货信息，订单转为配货中
        s.api("/api/ztx/orderSend/applyOrderSend", r -> {
            JsonObject user = r.user();
            JsonObject body = r.json();
            JsonObject order = own(s, "orders", "orderNo", str(body, "orderNo"), user, "订单不存在");
            if (!"0".equals(str(order, "expressStatus"))) {
                throw new StandInServer.ApiError("该订单已申请发货");
            }
            int payType = body.has("payType") ? body.get("payType").getAsInt() : -1;
            if (payType < 0 || payType > 3) {
                throw new StandInServer.ApiError("请选择支付方式");
            }
            // 已在线支付的订单：支付已有记录，不需要凭证
            JsonElement paid = order.get("payInfo");
            boolean paidOnline = paid != null && paid.isJsonObject() && "0".equals(str(paid.getAsJsonObject(), "payChannel"));
            if (payType != 3 && !paidOnline && (empty(str(body, "paymentPic")) || empty(str(body, "payTime")))) {
                throw new StandInServer.ApiError("请上传支付凭证并选择支付时间");
            }
            String supplyId = str(user, "id");
            for (JsonElement line : order.getAsJsonArray("goods")) {
                JsonObject row = s.findSupplyGoods(supplyId, str(line.getAsJsonObject(), "goodsId"));
                if (row == null || row.get("storeNum").getAsInt() < line.getAsJsonObject().get("num").getAsInt()) {
                    throw new StandInServer.ApiError("商品“" + str(line.getAsJsonObject(), "name") + "”库存不足");
                }
            }
            for (JsonElement line : order.getAsJsonArray("goods")) {
                s.moveStock(supplyId, str(line.getAsJsonObject(), "goodsId"), -line.getAsJsonObject().get("num").getAsInt(), "2");
            }
            if (!paidOnline) {
                JsonObject payInfo = new JsonObject();
                payInfo.addProperty("payType", String.valueOf(payType));
                payInfo.addProperty("payChannel", "1");
                payInfo.add("payTime", body.get("payTime"));
                payInfo.add("paymentPic", body.get("paymentPic"));
                payInfo.add("payAmount", order.get("totalAmount"));
                order.add("payInfo", payInfo);
            }
            order.add("receiveInfo", receiveInfo(body));
            order.addProperty("payStatus", payType == 3 ? "2" : "1");
            order.addProperty("expressStatus", "1");
            return null;
        });

        // 物流代收记录
        s.api("/api/ztx/collectDetail/getSupplyCollectDetailPage",
                r -> StandInServer.page(StandInServer.newestFirst(s.where("logistics", "supplyId", str(r.user(), "id"))), r));

        // 可结算的（未结算）代收记录：笔数、合计和 id
        s.api("/api/ztx/collectDetail/getWaitClearCollectInfo", r -> {
            JsonArray ids = new JsonArray();
            double amount = 0;
            for (JsonObject record : s.where("logistics", "supplyId", str(r.user(), "id"))) {
                if ("0".equals(str(record, "clearStatus"))) {
                    ids.add(record.get("id"));
                    amount += record.get("collectAmount").getAsDouble();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("num", ids.size());
            data.addProperty("amount", money(amount));
            data.add("collectDetailIds", ids);
            return data;
        });

        s.api("/api/ztx/collectDetail/getCollectDetailById", r -> own(s, "logistics", "id", r.query("id"), r.user(), "记录不存在"));

        // 申请结算：这些记录转为结算中并记下收款卡，生成一条结算记录
        s.api("/api/ztx/collectClear/clearApply", r -> {
            JsonObject user = r.user();
            JsonObject body = r.json();
            for (String field : CARD_FIELDS) {
                if (empty(str(body, field))) {
                    throw new StandInServer.ApiError("收款信息不完整");
                }
            }
            JsonArray ids = body.getAsJsonArray("collectDetailIds");
            if (ids == null || ids.size() == 0) {
                throw new StandInServer.ApiError("没有可结算的记录");
            }
            double amount = 0;
            for (JsonElement id : ids) {
                JsonObject record = own(s, "logistics", "id", id.getAsString(), user, "记录不存在");
                if (!"0".equals(str(record, "clearStatus"))) {
                    throw new StandInServer.ApiError("记录已结算或正在结算");
                }
                amount += record.get("collectAmount").getAsDouble();
            }
            for (JsonElement id : ids) {
                JsonObject record = s.find("logistics", "id", id.getAsString());
                record.addProperty("clearStatus", "2");
                for (String field : CARD_FIELDS) {
                    record.add(field, body.get(field));
                }
            }
            String now = StandInServer.now();
            JsonObject balance = new JsonObject();
            balance.add("supplyId", user.get("id"));
            balance.addProperty("clearNum", String.valueOf(ids.size()));
            balance.addProperty("clearAmount", money(amount));
            balance.addProperty("clearStatus", "2");
            balance.addProperty("applyTime", now);
            balance.add("collectDetailIds", ids);
            s.insert("balances", "id", balance);
            balance.addProperty("clearNo", "JS" + now.substring(0, 10).replace("-", "")
                    + String.format(Locale.ROOT, "%04d", Integer.parseInt(str(balance, "id"))));
            return str(balance, "clearNo");
        });

        // 结算记录
        s.api("/api/ztx/collectClear/getSupplyClearRecordsPage",
                r -> StandInServer.page(StandInServer.newestFirst(s.where("balances", "supplyId", str(r.user(), "id"))), r));
    }

    /** 列表和详情共用的订单字段 */
    private static JsonObject orderInfo(JsonObject order) {
        JsonObject info = new JsonObject();
        for (String field : ORDER_FIELDS) {
            info.add(field, order.get(field));
        }
        return info;
    }

    /** 订单的商品行；给了 supplyId 时带上该账号的库存 storeNum */
    private static JsonArray goodsLines(StandInServer s, JsonObject order, String supplyId) {
        JsonArray lines = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.add("goodsId", goods.get("goodsId"));
            line.add("goodsName", goods.get("name"));
            line.add("num", goods.get("num"));
            line.add("price", goods.get("price"));
            if (supplyId != null) {
                JsonObject row = s.findSupplyGoods(supplyId, str(goods, "goodsId"));
                line.addProperty("storeNum", row == null ? 0 : row.get("storeNum").getAsInt());
            }
            lines.add(line);
        }
        return lines;
    }

    private static JsonObject receiveInfo(JsonObject body) {
        JsonObject info = new JsonObject();
        for (String field : RECEIVE_FIELDS) {
            info.addProperty(field, empty(str(body, field)) ? "" : str(body, field));
        }
        return info;
    }

    /** 本账号的一行：不存在或不属于本账号时报错 */
    private static JsonObject own(StandInServer s, String table, String field, String value, JsonObject user, String missing) {
        JsonObject row = s.find(table, field, value);
        if (row == null || !str(user, "id").equals(str(row, "supplyId"))) {
            throw new StandInServer.ApiError(missing);
        }
        return row;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
