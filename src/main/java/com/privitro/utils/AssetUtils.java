/*
 * Reads a text resource into one string through the stream from SyncManager, and parses JSON text
 * into a map with Gson.
 */
package com.privitro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.vallelia.cleaner.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.reflect.TypeToken;
import app.device.AppLogger;
import app.config3.SyncManager;

public class AssetUtils {
    private static final String TAG = StringDecoder.decode(
            "");

    /**
     * Lines are joined without separators, so line breaks are dropped. A null stream or a read
     * error returns whatever was read so far, possibly nothing. The stream is closed in finally,
     * and a failure to close is only logged.
     */
    public static String readAssetFile(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        InputStream is = SyncManager.getInstance(context).openStream(fileName);
        try {
            if (is != null) {
                // The reader decodes with the platform default charset.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (Exception e) {
            // do nothing
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Log.w(StringDecoder.decode(
                        ""), StringDecoder.decode(
                        ""), e);
            }
        }
        AppLogger.info(TAG, "");
        return sb.toString();
    }

    public static Map<String, ?> parseJsonToMap(String jsonstr) {

        // Null and empty input both return null rather than an empty map; other text goes to Gson,
        // which throws on malformed JSON.
        if (TextUtils.equals(null, jsonstr) || TextUtils.equals("", jsonstr)) {
            return null;
        }

        Gson gson = new Gson();
        Map<String, ?> myMap = gson.fromJson(jsonstr, new TypeToken<HashMap<String, ?>>() {
        }.getType());
        return myMap;

    }
}
