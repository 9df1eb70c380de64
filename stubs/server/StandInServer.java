/*
 * Stand-in for the app's backend, which can't be had here: a small working server on the JDK's HTTP server and Gson,
 * written from the app's presenters and models. Its state lives in memory, loaded at start from seed.json beside this
 * file; every answer is computed from that state and the request. Tests and the start command run it in the same JVM
 * on a free loopback port; `main` runs it alone (port from the first argument, else 8080, on 127.0.0.1).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInServer {
    /** A handler answers the envelope's data, or throws ApiError for a failure envelope. */
    public interface Handler {
        Object handle(Request request) throws IOException;
    }

    /** A failure the app shows: the envelope's code and msg. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(500, msg);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    /** The whole state: one JSON array (a table) or object per key of seed.json. */
    final JsonObject db;
    /** accessToken → account id */
    final Map<String, String> tokens = new HashMap<>();
    /** mobile + ":" + bizType → the last SMS code made for it */
    final Map<String, String> codes = new HashMap<>();
    final Path uploads;

    private StandInServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
        uploads = Files.createTempDirectory("stand-in-uploads");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountApi.register(this);
        HomeApi.register(this);
        OrderApi.register(this);
        StockApi.register(this);
        GoodsApi.register(this);
        PersonalApi.register(this);
    }

    /** Starts a server with a fresh state from the seed; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + server.host());
    }

    /** scheme://host:port, no trailing slash: what Constants.HOST takes. */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last made for this mobile and business type (no SMS can be sent). */
    public String code(String mobile, String bizType) {
        return codes.get(mobile + ":" + bizType);
    }

    /** An API endpoint: its answer goes into the envelope. */
    void api(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** A plain page: its answer is sent as HTML. */
    void page(String path, Handler handler) {
        pages.put(path, handler);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Request request = new Request(this, exchange);
            if (handlers.containsKey(path)) {
                body = envelope(handlers.get(path).handle(request)).getBytes(StandardCharsets.UTF_8);
            } else if (pages.containsKey(path)) {
                body = String.valueOf(pages.get(path).handle(request)).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("/upload/") && Files.isRegularFile(uploads.resolve(path.substring(8)))) {
                body = Files.readAllBytes(uploads.resolve(path.substring(8)));
                type = "image/jpeg";
            } else if (path.startsWith("/upload/") && StandInServer.class.getResource("pictures/" + path.substring(8)) != null) {
                // the seed's pictures
                body = StandInServer.class.getResourceAsStream("pictures/" + path.substring(8)).readAllBytes();
                type = "image/png";
            } else {
                status = 404;
                body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            }
        } catch (ApiError e) {
            JsonObject failure = new JsonObject();
            failure.addProperty("code", e.code);
            failure.addProperty("msg", e.getMessage());
            body = failure.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String envelope(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "操作成功");
        envelope.add("data", GSON.toJsonTree(data));
        return GSON.toJson(envelope);
    }

    // ---- the state ----

    /** The rows of a table of the seed (an empty one is made on first use). */
    public List<JsonObject> rows(String table) {
        if (!db.has(table)) {
            db.add(table, new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : db.getAsJsonArray(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** The rows whose field equals value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row with the next numeric id in its field. */
    JsonObject insert(String table, String idField, JsonObject row) {
        long max = 0;
        for (JsonObject other : rows(table)) {
            max = Math.max(max, Long.parseLong(str(other, idField)));
        }
        row.addProperty(idField, String.valueOf(max + 1));
        db.getAsJsonArray(table).add(row);
        return row;
    }

    void delete(String table, JsonObject row) {
        db.getAsJsonArray(table).remove(row);
    }

    /** An account's row of a goods (its stock storeNum, prices and tiers), or null. */
    JsonObject findSupplyGoods(String supplyId, String goodsId) {
        for (JsonObject row : where("supplyGoods", "supplyId", supplyId)) {
            if (goodsId.equals(str(row, "goodsId"))) {
                return row;
            }
        }
        return null;
    }

    /** An account's row of a goods, made with no stock on first use. */
    JsonObject supplyGoods(String supplyId, String goodsId) {
        JsonObject row = findSupplyGoods(supplyId, goodsId);
        if (row != null) {
            return row;
        }
        row = new JsonObject();
        row.addProperty("supplyId", supplyId);
        row.addProperty("goodsId", goodsId);
        row.addProperty("storeNum", 0);
        row.add("specialList", new JsonArray());
        row.add("averageList", new JsonArray());
        db.getAsJsonArray("supplyGoods").add(row);
        return row;
    }

    /**
     * An account's goods as the goods lists read them: code, cover, its prices (isSetPrice "0" once set) and stock.
     */
    JsonArray goodsList(String supplyId) {
        JsonArray list = new JsonArray();
        for (JsonObject row : where("supplyGoods", "supplyId", supplyId)) {
            JsonObject goods = find("goods", "goodsId", str(row, "goodsId"));
            JsonObject item = new JsonObject();
            item.add("goodsId", goods.get("goodsId"));
            item.add("goodsName", goods.get("name"));
            item.add("goodsCode", goods.get("goodsCode"));
            item.add("coverImg", goods.get("coverImg"));
            item.add("marketPrice", row.get("marketPrice"));
            item.add("discountPrice", row.get("discountPrice"));
            item.addProperty("isSetPrice", str(row, "marketPrice") == null ? "1" : "0");
            item.add("storeNum", row.get("storeNum"));
            list.add(item);
        }
        return list;
    }

    /** An account's stock as the screens list it: name, storeNum, price (market) and discountPrice per goods. */
    JsonArray stockList(String supplyId) {
        JsonArray list = new JsonArray();
        for (JsonObject row : where("supplyGoods", "supplyId", supplyId)) {
            JsonObject stock = new JsonObject();
            stock.add("name", find("goods", "goodsId", str(row, "goodsId")).get("name"));
            stock.add("storeNum", row.get("storeNum"));
            stock.add("price", row.get("marketPrice"));
            stock.add("discountPrice", row.get("discountPrice"));
            list.add(stock);
        }
        return list;
    }

    /** An account's stock of all goods. */
    int totalStock(String supplyId) {
        int total = 0;
        for (JsonObject row : where("supplyGoods", "supplyId", supplyId)) {
            total += row.get("storeNum").getAsInt();
        }
        return total;
    }

    /**
     * Changes an account's stock of a goods by delta and records the movement in its ledger (stockDetails):
     * bizType "0" 进货 (in), "1" 为经销商充库存 and "2" 订单发货 (out).
     */
    void moveStock(String supplyId, String goodsId, int delta, String bizType) {
        JsonObject row = supplyGoods(supplyId, goodsId);
        int storeNum = row.get("storeNum").getAsInt() + delta;
        if (storeNum < 0) {
            throw new ApiError("库存不足");
        }
        row.addProperty("storeNum", storeNum);
        JsonObject detail = new JsonObject();
        detail.addProperty("supplyId", supplyId);
        detail.addProperty("goodsId", goodsId);
        detail.addProperty("goodsName", str(find("goods", "goodsId", goodsId), "name"));
        detail.addProperty("bizType", bizType);
        detail.addProperty("num", Math.abs(delta));
        detail.addProperty("storeNum", storeNum);
        detail.addProperty("tradeTime", now());
        insert("stockDetails", "id", detail);
    }

    /** The rows by id, newest (largest) first. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id"))));
        return rows;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static String str(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** One page of rows: list, total, pages = ceil(total / pageSize), pageNum (from 1), pageSize. */
    static JsonObject page(List<? extends JsonElement> all, Request request) {
        int pageNum = Math.max(1, request.intQuery("pageNum", 1));
        int pageSize = Math.max(1, request.intQuery("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        page.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        return page;
    }
}
