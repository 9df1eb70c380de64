/*
 * Part of the stand-in server (see StandInServer): the home dashboard, its notice strip and message receipts, dealers, members and sales statistics.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StandInServer.str;

class HomeApi {
    /** The fields addSupply takes from the form. */
    private static final String[] AGENT_FIELDS = {"type", "supplyName", "province", "provinceCode", "city", "cityCode",
            "region", "regionCode", "address", "contactMen", "mobile", "telephone"};

    static void register(StandInServer s) {
        // 首页：订单总数、销售总数(瓶)、当前库存、待发货订单数和最新的进货申请
        s.api("/api/ztx/supply/getHomeInfo", r -> {
            String userId = str(r.user(), "id");
            List<JsonObject> orders = s.where("orders", "supplyId", userId);
            int expressNum = 0;
            for (JsonObject order : orders) {
                expressNum += "0".equals(str(order, "expressStatus")) ? 1 : 0;
            }
            int totalNum = 0;
            for (JsonObject line : saleLines(s, userId)) {
                totalNum += line.get("num").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderNum", String.valueOf(orders.size()));
            data.addProperty("totalNum", String.valueOf(totalNum));
            data.addProperty("storeNum", String.valueOf(s.totalStock(userId)));
            data.addProperty("expressNum", String.valueOf(expressNum));
            JsonObject apply = s.where("applies", "supplyId", userId).stream()
                    .max(Comparator.comparing(a -> str(a, "applyTime"))).orElse(null);
            if (apply != null) {
                JsonObject buyApply = new JsonObject();
                for (String field : new String[]{"id", "status", "paymentStatus"}) {
                    buyApply.add(field, apply.get(field));
                }
                buyApply.add("detail", apply.get("lines"));
                data.add("buyApply", buyApply);
            }
            return data;
        });

        // 首页公告：本人的未读消息，新的在前
        s.api("/api/ztx/sendMsg/getSelfMsg", r -> {
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject message : s.where("messages", "supplyId", str(r.user(), "id"))) {
                if ("0".equals(str(message, "status"))) {
                    unread.add(message);
                }
            }
            unread.sort(Comparator.comparing((JsonObject m) -> str(m, "sendTime")).reversed());
            return unread;
        });

        // 经销商列表：本人的下级，type 为空时不筛选，新的在前
        s.api("/api/ztx/supply/getSupplyPageList", r -> {
            String type = r.query("type");
            List<JsonObject> agents = new ArrayList<>();
            for (JsonObject agent : s.where("supplies", "parentId", str(r.user(), "id"))) {
                if (type == null || type.isEmpty() || type.equals(str(agent, "type"))) {
                    agents.add(agentRow(s, agent));
                }
            }
            agents.sort(Comparator.comparing((JsonObject a) -> Long.parseLong(str(a, "id"))).reversed());
            return StandInServer.page(agents, r);
        });

        // 添加经销商：已邀请状态，首次登录前用验证码设置密码
        s.api("/api/ztx/supply/addSupply", r -> {
            JsonObject user = r.user();
            if (!"1".equals(str(user, "type"))) {
                throw new StandInServer.ApiError("没有添加经销商的权限");
            }
            JsonObject body = r.json();
            if (s.find("supplies", "mobile", str(body, "mobile")) != null) {
                throw new StandInServer.ApiError("该手机号已注册");
            }
            JsonObject agent = new JsonObject();
            for (String field : AGENT_FIELDS) {
                agent.addProperty(field, str(body, field));
            }
            agent.addProperty("parentId", str(user, "id"));
            agent.addProperty("status", "0");
            agent.addProperty("need", "0");
            agent.addProperty("password", "");
            agent.addProperty("createTime", StandInServer.now());
            s.insert("supplies", "id", agent);
            return null;
        });

        // 经销商详情：资料、各商品的库存和价格、总库存
        s.api("/api/ztx/supply/getSupplyDetail", r -> {
            JsonObject agent = agent(s, r);
            JsonObject data = new JsonObject();
            data.add("supplyInfo", agentRow(s, agent));
            data.add("storeInfo", s.stockList(str(agent, "id")));
            data.addProperty("storeNum", String.valueOf(s.totalStock(str(agent, "id"))));
            data.add("operateInfo", new JsonArray());
            return data;
        });

        // 升级为特约经销商
        s.api("/api/ztx/supply/updateSupplyType", r -> {
            JsonObject agent = agent(s, r);
            if ("1".equals(str(agent, "type"))) {
                throw new StandInServer.ApiError("已是特约经销商");
            }
            agent.addProperty("type", "1");
            return null;
        });

        // 禁用("3") / 启用("2")：只对已启用或已禁用的账号
        s.api("/api/ztx/supply/setSupplyStatus", r -> {
            JsonObject agent = agent(s, r);
            String status = r.query("status");
            if (!("2".equals(status) || "3".equals(status)) || !("2".equals(str(agent, "status")) || "3".equals(str(agent, "status")))) {
                throw new StandInServer.ApiError("该账号不能" + ("3".equals(status) ? "禁用" : "启用"));
            }
            agent.addProperty("status", status);
            return null;
        });

        // 会员列表
        s.api("/api/ztx/supplyMember/getSelfMemberPage", r -> StandInServer.page(s.where("members", "supplyId", str(r.user(), "id")), r));

        // 销售明细：已支付和货到付款订单的每种商品一行，新的在前
        s.api("/api/ztx/order/getMySaleList", r -> StandInServer.page(saleLines(s, str(r.user(), "id")), r));

        // 进货排行：下级经销商按进货成功的瓶数从多到少
        s.api("/api/ztx/supply/getMyTopBuySupplyList", r -> {
            List<JsonObject> rank = new ArrayList<>();
            for (JsonObject agent : s.where("supplies", "parentId", str(r.user(), "id"))) {
                int buyNum = 0;
                for (JsonObject apply : s.where("applies", "supplyId", str(agent, "id"))) {
                    buyNum += "2".equals(str(apply, "status")) ? apply.get("buyNum").getAsInt() : 0;
                }
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "supplyName", "type"}) {
                    row.add(field, agent.get(field));
                }
                row.addProperty("buyNum", buyNum);
                rank.add(row);
            }
            rank.sort(Comparator.comparing((JsonObject a) -> a.get("buyNum").getAsInt()).reversed());
            return rank;
        });
    }

    /** The caller's dealer named by the id parameter. */
    private static JsonObject agent(StandInServer s, Request r) {
        JsonObject agent = s.find("supplies", "id", r.query("id"));
        if (agent == null || !str(r.user(), "id").equals(str(agent, "parentId"))) {
            throw new StandInServer.ApiError("经销商不存在");
        }
        return agent;
    }

    /** A dealer as the lists read it: its row without the password, its stock under sotreNum. */
    private static JsonObject agentRow(StandInServer s, JsonObject agent) {
        JsonObject row = AccountApi.account(agent);
        row.addProperty("sotreNum", s.totalStock(str(agent, "id")));
        return row;
    }

    /** One row per goods line of the account's paid and cash-on-delivery orders, newest first. */
    private static List<JsonObject> saleLines(StandInServer s, String supplyId) {
        List<JsonObject> orders = s.where("orders", "supplyId", supplyId);
        orders.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject order : orders) {
            if ("0".equals(str(order, "payStatus"))) {
                continue;
            }
            for (JsonElement goods : order.getAsJsonArray("goods")) {
                JsonObject line = goods.getAsJsonObject().deepCopy();
                line.add("orderNo", order.get("orderNo"));
                line.add("createTime", order.get("createTime"));
                lines.add(line);
            }
        }
        return lines;
    }
}
