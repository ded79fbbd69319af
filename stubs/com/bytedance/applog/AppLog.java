// Stand-in for the ByteDance AppLog analytics SDK: init succeeds, events are dropped, ids are empty.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

public final class AppLog {

    private AppLog() {
    }

    public static void setEnableLog(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
    }

    public static void init(Context context, InitConfig config, Activity activity) {
    }

    /** Device id: none without the SDK. */
    public static String z2Z22Ŭz2Z22ٍŬ() {
        return "";
    }

    /** The second id the SDK hands out: none without the SDK. */
    public static String z222ZŠz222ZಝŠ() {
        return "";
    }

    /** User id: dropped. */
    public static void ZzZZZĚZzZZZݙĚ(String userId) {
    }

    /** Data observer: no ids ever arrive, so it is never called. */
    public static void ZzZZzęZzZZz૩ę(IDataObserver observer) {
    }

    /** Event: dropped. */
    public static void ZzZZzęZzZZz૩ę(String event, JSONObject params) {
    }

    /** Header info: dropped. */
    public static void ZzZZzęZzZZz૩ę(HashMap<String, Object> header) {
    }
}
