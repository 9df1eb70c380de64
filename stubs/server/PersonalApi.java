/*
 * Part of the stand-in server (see StandInServer): the personal centre: base info, profile, logout, feedback and help.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static server.StandInServer.str;

class PersonalApi {
    /** 个人资料里可以修改的字段 */
    private static final String[] PROFILE_FIELDS = {"supplyName", "telephone", "province", "provinceCode", "city",
            "cityCode", "region", "regionCode", "address", "weChatNo", "cardNo", "cardName", "bankName", "wechatCode",
            "alipayCode", "contactMen"};

    static void register(StandInServer s) {
        // 个人中心概况：库存、进货次数、上级、经销商数
        s.api("/api/ztx/supply/getBaseInfo", r -> {
            JsonObject user = r.user();
            String id = str(user, "id");
            JsonObject info = new JsonObject();
            info.add("supplyName", user.get("supplyName"));
            info.add("type", user.get("type"));
            info.add("mobile", user.get("mobile"));
            info.addProperty("totalNum", s.totalStock(id));
            info.add("storeList", s.stockList(id));
            info.addProperty("buyApplyNum", s.where("applies", "supplyId", id).size());
            info.addProperty("parentName", str(s.find("supplies", "id", str(user, "parentId")), "supplyName"));
            info.addProperty("supplyNum", String.valueOf(s.where("supplies", "parentId", id).size()));
            return info;
        });

        // 保存个人资料：没传（或为 null）的字段保留原值，收款码传 "" 即删除
        s.api("/api/ztx/supply/updateSupplyAndAccount", r -> {
            JsonObject user = r.user();
            JsonObject body = r.json();
            for (String field : PROFILE_FIELDS) {
                if (str(body, field) != null) {
                    user.addProperty(field, str(body, field));
                }
            }
            return null;
        });

        // 退出登录：作废这个 token
        s.api("/api/ztx/supply/logout", r -> {
            r.user();
            s.tokens.remove(r.token());
            return null;
        });

        // 帮助中心：codeList 里各分类的文章
        s.api("/api/ztx/article/getArticleByCodeList", r -> {
            r.user();
            List<String> codes = r.query("codeList") == null ? Collections.emptyList()
                    : Arrays.asList(r.query("codeList").split(","));
            JsonArray list = new JsonArray();
            for (JsonObject help : s.rows("helps")) {
                if (codes.contains(str(help, "typeCode"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", help.get("id"));
                    item.add("title", help.get("title"));
                    item.add("content", help.get("content"));
                    list.add(item);
                }
            }
            return list;
        });

        // 文章详情：浏览数加一，内容里的图片换成完整地址
        s.api("/api/ztx/article/getArticleDetailById", r -> {
            r.user();
            JsonObject help = s.find("helps", "id", r.query("id"));
            if (help == null) {
                throw new StandInServer.ApiError("文章不存在");
            }
            help.addProperty("browserNum", String.valueOf(Integer.parseInt(str(help, "browserNum")) + 1));
            JsonObject details = new JsonObject();
            details.add("title", help.get("title"));
            details.add("createTime", help.get("createTime"));
            details.addProperty("content", str(help, "content").replace("src=\"/", "src=\"" + s.host() + "/"));
            details.add("browserNum", help.get("browserNum"));
            return details;
        });

        // 提交意见反馈：data 是新记录的 id
        s.api("/api/ztx/problem/addProblem", r -> {
            JsonObject user = r.user();
            JsonObject body = r.json();
            if (str(body, "content") == null || str(body, "content").trim().isEmpty()) {
                throw new StandInServer.ApiError("请输入建议内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.add("supplyId", user.get("id"));
            feedback.add("content", body.get("content"));
            feedback.add("mobile", body.get("mobile"));
            feedback.add("source", body.get("source"));
            feedback.add("pics", body.has("pics") ? body.get("pics") : new JsonArray());
            feedback.addProperty("status", "0");
            feedback.addProperty("createTime", StandInServer.now());
            feedback.addProperty("operateTime", "");
            feedback.addProperty("remark", "");
            return str(s.insert("feedbacks", "id", feedback), "id");
        });

        // 我的反馈记录，新的在前
        s.api("/api/ztx/problem/getMyProblem", r -> {
            List<JsonElement> mine = new ArrayList<>(s.where("feedbacks", "supplyId", str(r.user(), "id")));
            Collections.reverse(mine);
            return StandInServer.page(mine, r);
        });
    }
}
