package dl.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrenor.coinserver.CoinServer;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.UserSession;
import com.rallebex.lib.app_proxy.app.AppProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import dl.user.UserInfo;

/**
 * Client of the coin server: POSTs a path with JSON params and answers the "data" of a
 * {"code":0,...} answer; any other code throws with the server's "msg". It names the device by the
 * session's token (none before the first launch). The server's host is
 * the setting coin_server_host (loopback: the server's stand-in runs in this process there).
 * Blocking: call it off the main thread.
 */
public final class RequestClient {
    private static String base;

    private String path;
    private final JsonObject params = new JsonObject();

    public static RequestClient newRequest() {
        return new RequestClient();
    }

    public RequestClient path(String path) {
        this.path = path;
        return this;
    }

    public RequestClient param(String key, Object value) {
        params.addProperty(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public static synchronized String url(String path) throws IOException {
        if (base == null) {
            base = CoinServer.start(AppProxy.getApp().getString(R.string.coin_server_host));
        }
        return base + path;
    }

    public JsonElement send() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            UserInfo user = UserSession.session.userInfo();
            if (user != null && user.getToken() != null) {
                connection.setRequestProperty("X-Token", user.getToken());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                answer = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            }
            if (answer.get("code").getAsInt() != 0) {
                throw new IOException(answer.get("msg").getAsString());
            }
            return answer.get("data");
        } finally {
            connection.disconnect();
        }
    }
}
