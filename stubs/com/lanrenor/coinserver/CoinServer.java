// Stand-in for the coin app's server, which can't be had: a small HTTP server on the loopback
// address only, in this process. It keeps the users (one a device token given at the first
// launch: WeChat bind, name, avatar, coins) and the config the app reads at launch (tabs and values). Answers are
// {"code":0,"data":{...}}; a non-zero code carries "msg".
package com.lanrenor.coinserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CoinServer {
    private static CoinServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** The users, by the token each device was given at its first launch. */
    private final Map<String, User> users = new HashMap<>();

    /** One user: made at a device's first launch, logged in once WeChat is bound. */
    private static final class User {
        final String token = UUID.randomUUID().toString();
        final long id;
        String nickname;
        String avatarUrl;
        boolean weChatBound;
        long coin;
        long cash;

        User(long id) {
            this.id = id;
            this.nickname = "用户" + id;
        }
    }

    /** Starts the stand-in once on the given loopback host; answers its base URL. */
    public static synchronized String start(String host) throws IOException {
        if (running == null) {
            running = new CoinServer(host);
        }
        return "http://" + host + ":" + running.server.getAddress().getPort();
    }

    private CoinServer(String host) throws IOException {
        InetAddress address = InetAddress.getByName(host);
        if (!address.isLoopbackAddress()) {
            throw new IOException("the coin server stand-in runs on loopback only: " + host);
        }
        server = HttpServer.create(new InetSocketAddress(address, 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = readBody(exchange.getRequestBody());
        String token = exchange.getRequestHeaders().getFirst("X-Token");
        byte[] answer;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/page/")) {
            answer = page(path.substring(6)).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Map<String, Object> wrap = new LinkedHashMap<>();
            try {
                wrap.put("data", answer(path, token, body));
                wrap.put("code", 0);
            } catch (IllegalStateException e) {
                wrap.put("code", 1);
                wrap.put("msg", e.getMessage());
            }
            answer = gson.toJson(wrap).getBytes(StandardCharsets.UTF_8);
        }
        reply(exchange, type, answer);
    }

    private synchronized Object answer(String path, String token, JsonObject body) {
        User user = token == null ? null : users.get(token);
        boolean isNew = user == null;
        if (isNew) {
            user = new User(100000 + users.size());
            users.put(user.token, user);
        }
        switch (path) {
            case "/launch":
                Map<String, Object> data = user(user, isNew);
                data.put("config", config());
                return data;
            case "/user/bind_wechat":
                if (!body.has("code") || body.get("code").getAsString().isEmpty()) {
                    throw new IllegalStateException("no WeChat code");
                }
                isNew = !user.weChatBound;
                user.weChatBound = true;
                return user(user, isNew);
            case "/user/info":
                return user(user, isNew);
            case "/user/name":
                user.nickname = body.get("name").getAsString();
                return user(user, false);
            case "/user/avatar":
                user.avatarUrl = body.get("avatar").getAsString();
                return user(user, false);
            case "/account/summary":
                return summary(user);
            case "/withdraw/auto":
                throw new IllegalStateException("没有可提现的余额");
            default:
                throw new IllegalStateException("unknown path " + path);
        }
    }

    /** The user's coins and cash (cents), and whether the new user's reward (given at the WeChat bind) is still open. */
    private static Map<String, Object> summary(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", user.coin);
        data.put("cash", user.cash);
        data.put("new_user_reward", !user.weChatBound);
        return data;
    }

    private static Map<String, Object> user(User user, boolean isNew) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", user.token);
        data.put("user_id", user.id);
        data.put("nickname", user.nickname);
        data.put("avatar", user.avatarUrl);
        data.put("wechat", user.weChatBound);
        data.put("is_new", isNew);
        return data;
    }

    private Map<String, Object> config() {
        List<Map<String, String>> tabs = new ArrayList<>();
        tabs.add(tab("home", "首页"));
        tabs.add(tab("weather", "天气"));
        tabs.add(tab("video", "视频"));
        tabs.add(tab("luck", "刮刮卡"));
        tabs.add(tab("coin", "赚钱"));
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("tabs", tabs);
        config.put("default_tab", "home");
        config.put("login_dialog_gap", 60);
        config.put("auto_withdraw", 0);
        config.put("new_user_coin", 3000);
        config.put("new_user_coin_max", 8000);
        config.put("force_permission", true);
        config.put("red_package", false);
        config.put("feeds_video", false);
        return config;
    }

    private static Map<String, String> tab(String name, String title) {
        Map<String, String> tab = new LinkedHashMap<>();
        tab.put("name", name);
        tab.put("title", title);
        return tab;
    }

    private static String page(String name) {
        return "<html><body><h3>" + name + "</h3><p>coin server stand-in</p></body></html>";
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        String text = out.toString("UTF-8");
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static void reply(HttpExchange exchange, String type, byte[] answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
