// Stand-in for the coin app's server, which can't be had: a small HTTP server on the loopback
// address only, in this process. It keeps the one local user (guest login, WeChat bind, name,
// avatar) and the config the app reads at launch (tabs and values). Answers are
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CoinServer {
    private static CoinServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** The local user, made at the first guest login. */
    private long userId;
    private String nickname;
    private String avatarUrl;
    private boolean weChatBound;
    private long coin;
    private long cash;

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
        byte[] answer;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/page/")) {
            answer = page(path.substring(6)).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Map<String, Object> wrap = new LinkedHashMap<>();
            try {
                wrap.put("data", answer(path, body));
                wrap.put("code", 0);
            } catch (IllegalStateException e) {
                wrap.put("code", 1);
                wrap.put("msg", e.getMessage());
            }
            answer = gson.toJson(wrap).getBytes(StandardCharsets.UTF_8);
        }
        reply(exchange, type, answer);
    }

    private synchronized Object answer(String path, JsonObject body) {
        switch (path) {
            case "/launch":
                return launch();
            case "/user/bind_wechat":
                return bind(body.has("code") ? body.get("code").getAsString() : "");
            case "/user/info":
                return user(false);
            case "/user/name":
                nickname = body.get("name").getAsString();
                return user(false);
            case "/user/avatar":
                avatarUrl = body.get("avatar").getAsString();
                return user(false);
            case "/account/summary":
                return summary();
            case "/withdraw/auto":
                throw new IllegalStateException("没有可提现的余额");
            default:
                throw new IllegalStateException("unknown path " + path);
        }
    }

    private Map<String, Object> launch() {
        boolean isNew = userId == 0;
        if (isNew) {
            userId = 100000 + (System.nanoTime() & 0xffff);
            nickname = "用户" + userId;
        }
        Map<String, Object> data = user(isNew);
        data.put("config", config());
        return data;
    }

    private Map<String, Object> bind(String code) {
        if (userId == 0) {
            throw new IllegalStateException("no user: launch first");
        }
        if (code.isEmpty()) {
            throw new IllegalStateException("no WeChat code");
        }
        boolean isNew = !weChatBound;
        weChatBound = true;
        return user(isNew);
    }

    /** The user's coins and cash (cents), and whether the new user's reward (given at the WeChat bind) is still open. */
    private Map<String, Object> summary() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", coin);
        data.put("cash", cash);
        data.put("new_user_reward", !weChatBound);
        return data;
    }

    private Map<String, Object> user(boolean isNew) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", userId);
        data.put("nickname", nickname);
        data.put("avatar", avatarUrl);
        data.put("wechat", weChatBound);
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
