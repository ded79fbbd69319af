/*
 * Records analytics events through the shared analytics provider, built from a per-thread
 * parameter map. Each call clears that map, adds the lowercased device brand, then adds the
 * key/value pairs split out of the string parameters before handing the map to recordEvent.
 */
package app.analytics;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件记录器
 * Deprecated
 */
@Deprecated
public class Logger {
    /**
     * Each thread gets its own map, so concurrent loggers never share entries; the map handed to
     * recordEvent is this same instance, so the next call on that thread clears it.
     */
    private static ThreadLocal<Map<String, Object>> eventParams = new ThreadLocal<Map<String, Object>>() {
        @Nullable
        @Override
        protected Map<String, Object> initialValue() {
            return new HashMap<>();
        }
    };

    public static void logEvent(String event) {
        logEvent(event, null);
    }

    public static void logEvent(String event, String... params) {
        Map<String, Object> data = eventParams.get();
        // When no map is available, a RuntimeException goes to the provider and no event is
        // recorded.
        if (data == null) {
            AnalyticsProvider.getAnalytics().onThrowable(new RuntimeException(StringDecoder.decode("")));
            return;
        }
        data.clear();
        JSONObject paramsJson = new JSONObject();
        // The brand goes in before the parameters, so a parameter with the same key overwrites it.
        data.put(StringDecoder.decode(""), Build.BRAND.toLowerCase());
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (params[i] == null) continue;
                // each parameter is a key and a value joined by a separator
                String[] keyValue = params[i].split(StringDecoder.decode(""));
                // A pair is kept only if splitting gives at least two pieces, both non-empty, and
                // the value fails the case-insensitive comparison; a string splitting into three
                // pieces keeps just the first two.
                if (keyValue.length > 1 && !(TextUtils.isEmpty(keyValue[0]) || TextUtils.isEmpty(keyValue[1]) || keyValue[1].equalsIgnoreCase(StringDecoder.decode("")))) {
                    data.put(keyValue[0], keyValue[1]);
                    try {
                        paramsJson.put(keyValue[0], keyValue[1]);
                    } catch (JSONException e) {

                    }
                }
            }
        }
        AnalyticsProvider.getAnalytics().recordEvent(event, data);
    }
}
