/*
 * Part of the stand-in server (see StandInServer): goods, prices, messages and the distribution page.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import static server.StandInServer.str;

class GoodsApi {

    static void register(StandInServer s) {
        // 我的商品：全部一次返回，isSetPrice "0" 表示已设置价格
        s.api("/api/ztx/supplyGoods/getSupplyGoodsList", r -> s.goodsList(str(r.user(), "id")));

        // 商品详情：商品资料、自己的售价和阶梯价，buyList 是上级按自己的类型（1 特约，其他普通）给的进货价
        s.api("/api/ztx/supplyGoods/getDetailByGoodsId", r -> {
            JsonObject user = r.user();
            JsonObject row = own(s, str(user, "id"), r.query("goodsId"));
            JsonObject details = s.find("goods", "goodsId", r.query("goodsId")).deepCopy();
            for (String field : new String[]{"marketPrice", "discountPrice", "specialList", "averageList"}) {
                details.add(field, row.get(field));
            }
            JsonObject parent = s.findSupplyGoods(str(user, "parentId"), r.query("goodsId"));
            details.add("buyList", parent == null ? new JsonArray()
                    : parent.get("1".equals(str(user, "type")) ? "specialList" : "averageList"));
            return details;
        });

        // 编辑价格：阶梯价按顺序存，列表为空（普通经销商）时保留原来的
        s.api("/api/ztx/supplyGoods/saveOrUpdate", r -> {
            JsonObject body = r.json();
            JsonObject row = own(s, str(r.user(), "id"), str(body, "goodsId"));
            JsonArray special = tiers(body.getAsJsonArray("specialStepPriceList"));
            JsonArray average = tiers(body.getAsJsonArray("averageStepPriceList"));
            row.add("marketPrice", body.get("marketPrice"));
            row.add("discountPrice", body.get("discountPrice"));
            if (special.size() > 0) {
                row.add("specialList", special);
            }
            if (average.size() > 0) {
                row.add("averageList", average);
            }
            return null;
        });

        // 消息：新的（id 大的）在前，分页
        s.api("/api/ztx/sendMsg/getSelfMsgPage", r -> {
            return StandInServer.page(StandInServer.newestFirst(s.where("messages", "supplyId", str(r.user(), "id"))), r);
        });

        s.api("/api/ztx/sendMsg/getDetailById", r -> message(s, r));

        s.api("/api/ztx/sendMsg/deleteById", r -> {
            s.delete("messages", message(s, r));
            return null;
        });

        // 我的分销页：供应商名称和已设置价格的商品
        s.page("/ztx/index", r -> {
            JsonObject supply = s.find("supplies", "id", r.query("id"));
            if (supply == null) {
                return "<html><body><p>店铺不存在</p></body></html>";
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(str(supply, "supplyName")).append("</title></head><body><h1>")
                    .append(str(supply, "supplyName")).append("</h1><ul>");
            for (JsonObject row : s.where("supplyGoods", "supplyId", str(supply, "id"))) {
                if (str(row, "discountPrice") != null) {
                    JsonObject goods = s.find("goods", "goodsId", str(row, "goodsId"));
                    html.append("<li>").append(str(goods, "name")).append(" ").append(str(row, "discountPrice"))
                            .append("元/瓶 <s>").append(str(row, "marketPrice")).append("元/瓶</s></li>");
                }
            }
            return html.append("</ul></body></html>");
        });
    }

    /** The caller's own row of a goods; a goods not in its list is refused. */
    private static JsonObject own(StandInServer s, String supplyId, String goodsId) {
        JsonObject row = s.findSupplyGoods(supplyId, goodsId);
        if (row == null) {
            throw new StandInServer.ApiError("商品不存在");
        }
        return row;
    }

    /**
     * The tiers as stored: startNum, endNum ("" for the open last tier) and price. Each bounded tier must end above
     * its start, and each tier must start right after the one before.
     */
    private static JsonArray tiers(JsonArray sent) {
        JsonArray tiers = new JsonArray();
        int next = -1;
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JsonObject tier = sent.get(i).getAsJsonObject();
            int start = Integer.parseInt(str(tier, "startNum"));
            boolean last = i == sent.size() - 1;
            int end = last ? start : Integer.parseInt(str(tier, "endNum"));
            if ((next >= 0 && start != next) || (!last && end <= start)) {
                throw new StandInServer.ApiError("阶梯进货量须从小到大连续设置");
            }
            next = end + 1;
            JsonObject stored = new JsonObject();
            stored.addProperty("startNum", String.valueOf(start));
            stored.addProperty("endNum", last ? "" : String.valueOf(end));
            stored.add("price", tier.get("price"));
            tiers.add(stored);
        }
        return tiers;
    }

    /** The caller's message of the id query. */
    private static JsonObject message(StandInServer s, Request r) {
        JsonObject message = s.find("messages", "id", r.query("id"));
        if (message == null || !str(message, "supplyId").equals(str(r.user(), "id"))) {
            throw new StandInServer.ApiError("消息不存在");
        }
        return message;
    }
}
