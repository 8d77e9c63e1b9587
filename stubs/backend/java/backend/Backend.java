/*
 * Stand-in for the app's API server: an HTTP server on 127.0.0.1 answering the api paths the app
 * calls from stubs/backend/data.json, as {code, msg, data} with code "0" on success. A login checks
 * the password and hands out a token; logout ends the token, cancellation the account.
 * Images answer image.png.
 */
package backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Backend {

    private static HttpServer server;
    private static JsonObject data;
    private static final Map<String, JsonObject> sessions = new HashMap<>();

    /** Serves on the port; a server already running starts over from the data file. */
    public static synchronized void start(int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), UTF_8);
        data = JsonParser.parseString(text.replace("{port}", "" + port)).getAsJsonObject();
        sessions.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", Backend::handle);
            server.start();
        }
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase();
        Map<String, String> params = new HashMap<>();
        String form = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                params.put(URLDecoder.decode(keyValue[0], UTF_8), URLDecoder.decode(keyValue[1], UTF_8));
            }
        }
        byte[] reply = path.startsWith("/img/") ? Files.readAllBytes(Paths.get("stubs/backend/image.png"))
                : answer(path, params).toString().getBytes(UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    private static JsonObject answer(String path, Map<String, String> params) {
        JsonArray users = data.getAsJsonArray("users");
        String token = params.getOrDefault("token", "");
        JsonObject user = sessions.get(token);
        if (user == null && path.matches("/api/user\\.(account/logout|account/cancellation|info/update)")) {
            return reply("1", "请先登录", null);
        }
        switch (path) {
            case "/api/user.account/login":
                user = find(users, "account", params.get("account"));
                if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
                    return reply("1", "账号或密码错误", null);
                }
                token = UUID.randomUUID().toString();
                sessions.put(token, user);
                return signedIn(user, token);
            case "/api/user.account/logout":
                sessions.remove(token);
                return reply("0", "ok", null);
            case "/api/user.account/cancellation":
                users.remove(user);
                sessions.values().removeIf(user::equals);
                return reply("0", "ok", null);
            case "/api/user.info/update":
                if (params.getOrDefault("avatar", "").isEmpty()) {
                    return reply("1", "请选择头像", null);
                }
                user.getAsJsonObject("profile").addProperty("avatar", params.get("avatar"));
                return signedIn(user, token);
            case "/api/third.moments/getavatars":
                return list(data.getAsJsonArray("avatars"), params);
            case "/api/third.moments/listmoments": {
                JsonObject moment = find(data.getAsJsonArray("moments"), "id", params.get("moments_id"));
                JsonArray moments = new JsonArray();
                if (moment != null) {
                    moments.add(moment);
                }
                return list(moments, params);
            }
            case "/api/home.novice/getbanners":
                return list(data.getAsJsonArray("banners"), params);
            case "/api/home.novice/getfloatings":
                return list(data.getAsJsonArray("floatings"), params);
            case "/api/home.novice/clickpage": {
                // type "0" is a page of the banners, "1" of the floatings.
                String type = params.getOrDefault("type", "");
                JsonObject page = find(data.getAsJsonArray(type.equals("0") ? "banners" : "floatings"), "id",
                        type.matches("[01]") ? params.get("id") : null);
                if (page == null) {
                    return reply("1", "广告不存在", null);
                }
                JsonObject click = new JsonObject();
                click.add("url", page.get("url"));
                return reply("0", "ok", click);
            }
            case "/api/home.citywide/lists": {
                // cate 1 lists the recommended users, cate 2 all; never the one asking.
                String cate = params.getOrDefault("cate", "");
                if (!cate.matches("[12]")) {
                    return reply("1", "未知分类", null);
                }
                JsonArray rows = new JsonArray();
                for (JsonElement other : users) {
                    if (other != user && (cate.equals("2") || other.getAsJsonObject().get("recommend").getAsBoolean())) {
                        rows.add(other.getAsJsonObject().get("profile"));
                    }
                }
                return list(rows, params);
            }
            default:
                return reply("1", "未知接口 " + path, null);
        }
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject signedIn(JsonObject user, String token) {
        JsonObject profile = user.getAsJsonObject("profile").deepCopy();
        profile.addProperty("token", token);
        return reply("0", "ok", profile);
    }

    /** The first _rows items. */
    private static JsonObject list(JsonArray items, Map<String, String> params) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < Math.min(items.size(), Integer.parseInt(params.getOrDefault("_rows", "100"))); i++) {
            rows.add(items.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("list", rows);
        return reply("0", "ok", list);
    }

    private static JsonObject reply(String code, String msg, JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", result == null ? new JsonObject() : result);
        return reply;
    }
}
