/*
 * Part of the stand-in server (see StandInServer): one request as the endpoints read it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

class Request {
    private final StandInServer server;
    private final HttpExchange exchange;
    private final Map<String, String> query = new HashMap<>();
    private final byte[] body;
    /** multipart/form-data parts: name → bytes, and name → file name for file parts */
    private final Map<String, byte[]> parts = new HashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();

    Request(StandInServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.merge(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "", (a, b) -> a + "," + b);
            }
        }
        body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readParts(type.substring(type.indexOf("boundary=") + 9));
        }
    }

    /** A query parameter, or null; a repeated one (codeList=1&codeList=5) gives its values joined by ",". */
    String query(String name) {
        return query.get(name);
    }

    int intQuery(String name, int defValue) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? defValue : Integer.parseInt(value);
    }

    /** The JSON body. */
    JsonElement body() {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    JsonObject json() {
        return body().getAsJsonObject();
    }

    JsonArray jsonArray() {
        return body().getAsJsonArray();
    }

    /** A field of the JSON body, or null. */
    String field(String name) {
        return StandInServer.str(json(), name);
    }

    /** A text part of a multipart body, or null. */
    String part(String name) {
        return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8) : null;
    }

    /** Stores a file part under /upload/ and answers the path the app hands to StringUtil.montagePicPath. */
    String savePart(String name) throws IOException {
        if (!fileNames.containsKey(name)) {
            throw new StandInServer.ApiError("请选择图片");
        }
        String fileName = StandInServer.newToken() + ".jpg";
        Files.write(server.uploads.resolve(fileName), parts.get(name));
        return "/upload/" + fileName;
    }

    /** The account that the accessToken header belongs to; a missing or unknown token is refused. */
    JsonObject user() {
        String token = exchange.getRequestHeaders().getFirst("accessToken");
        String id = token == null ? null : server.tokens.get(token);
        if (id == null) {
            throw new StandInServer.ApiError(401, "登录已失效，请重新登录");
        }
        return server.find("supplies", "id", id);
    }

    String token() {
        return exchange.getRequestHeaders().getFirst("accessToken");
    }

    private void readParts(String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : text.split("--" + boundary)) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = section.substring(0, headerEnd);
            String content = section.substring(headerEnd + 4, section.length() - 2);
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            if (headers.contains("filename=\"")) {
                fileNames.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            }
        }
    }
}
