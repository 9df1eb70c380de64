/*
 * Part of the stand-in server (see StandInServer): app version, login, SMS codes, passwords, area data, picture
 * upload, own and parent account info, message receipts and the unread message count.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Random;

import static server.StandInServer.str;

class AccountApi {
    private static final Random RANDOM = new Random();
    /** The login answer's info: the account fields the app stores. */
    private static final String[] INFO_FIELDS = {"memberId", "mobile", "id", "type", "parentId", "accountType",
            "accountLevel", "supplyName", "isLeaf", "resource"};

    static void register(StandInServer s) {
        s.api("/api/ztx/appUpdate/getAppUpdateInfo", r -> s.find("versions", "type", r.query("clientType")));

        s.api("/api/ztx/supply/login", r -> {
            JsonObject user = s.find("supplies", "mobile", r.field("mobile"));
            if (user == null || !str(user, "password").equals(r.field("password"))) {
                throw new StandInServer.ApiError("手机号或密码错误");
            }
            return login(s, user);
        });

        s.api("/api/ztx/sms/sendCode", r -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.codes.put(r.field("mobile") + ":" + r.field("bizType"), code);
            // Unlike a real SMS endpoint, nothing reaches the phone here: the code is only printed
            // on the server console, where it must be read to finish a password reset or change.
            System.out.println("[stand-in server] SMS code for " + r.field("mobile") + " (bizType " + r.field("bizType") + "): " + code);
            return null;
        });

        // 忘记密码：用 bizType 3 的验证码重设
        s.api("/api/ztx/supply/resetPassword", r -> {
            JsonObject user = s.find("supplies", "mobile", r.field("mobile"));
            if (user == null) {
                throw new StandInServer.ApiError("该手机号未注册");
            }
            setPassword(s, user, "3", r.json());
            return null;
        });

        // 修改密码或第一次设置密码：用发到本人手机的 bizType 4 的验证码
        s.api("/api/ztx/supply/changePassword", r -> {
            setPassword(s, r.user(), "4", r.json());
            return null;
        });

        s.api("/api/ztx/cityArea/getChinaCityAreaList", r -> s.db.get("areas"));

        // 上传图片：保存后返回图片路径
        s.api("/api/ztx/file/uploadPic", r -> r.savePart("pic"));

        // 个人信息
        s.api("/api/ztx/supply/getSelfInfo", r -> account(r.user()));

        // 上级供应商信息
        s.api("/api/ztx/supply/getParentInfo", r -> account(s.find("supplies", "id", str(r.user(), "parentId"))));

        // 消息设为已读：body 是消息id数组
        s.api("/api/ztx/sendMsg/receipt", r -> {
            String userId = str(r.user(), "id");
            for (com.google.gson.JsonElement id : r.jsonArray()) {
                JsonObject message = s.find("messages", "id", id.getAsString());
                if (message == null || !userId.equals(str(message, "supplyId"))) {
                    throw new StandInServer.ApiError("消息不存在");
                }
                message.addProperty("status", "1");
            }
            return null;
        });

        s.api("/api/ztx/sendMsg/getUnreadNum", r -> {
            int count = 0;
            for (JsonObject message : s.where("messages", "supplyId", str(r.user(), "id"))) {
                count += "0".equals(str(message, "status")) ? 1 : 0;
            }
            return count;
        });
    }

    /** Issues a token and answers the user info the app keeps. */
    static JsonObject login(StandInServer s, JsonObject user) {
        String token = StandInServer.newToken();
        s.tokens.put(token, str(user, "id"));
        JsonObject info = new JsonObject();
        for (String field : INFO_FIELDS) {
            info.add(field, user.get(field));
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.addProperty("accessToken", token);
        data.addProperty("refreshToken", StandInServer.newToken());
        data.addProperty("expireTime", String.valueOf(System.currentTimeMillis() + 7 * 24 * 3600 * 1000L));
        data.add("need", user.get("need"));
        return data;
    }

    /** An account as the app reads it: its row without the password. */
    static JsonObject account(JsonObject user) {
        if (user == null) {
            return null;
        }
        JsonObject account = user.deepCopy();
        account.remove("password");
        return account;
    }

    private static void setPassword(StandInServer s, JsonObject user, String bizType, JsonObject body) {
        String key = str(user, "mobile") + ":" + bizType;
        String code = str(body, "code");
        if (code == null || !code.equals(s.codes.get(key))) {
            throw new StandInServer.ApiError("验证码错误");
        }
        String password = str(body, "password");
        if (password == null || password.isEmpty() || !password.equals(str(body, "confirmPassword"))) {
            throw new StandInServer.ApiError("两次输入的密码不一致");
        }
        s.codes.remove(key);
        user.addProperty("password", password);
        user.addProperty("need", "1");
    }
}
