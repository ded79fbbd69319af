/*
 * Loads SettingBean entries from a JSON asset and reads on/off switches from PrefsStore, through
 * one lazily created instance.
 */
package com.b.common.manager;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.vallelia.cleaner.StringDecoder;

import java.io.InputStream;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import app.storage3.PrefsStore;

public class SettingManager {

    public static final SettingManager getInstance() {
        return SettingHolder.INSTANCE;
    }

    /**
     * Sizes the buffer with available(), decodes with the decoded charset name, and parses via a
     * TypeToken that keeps the list's element type; any failure is logged and yields null.
     */
    public List<SettingBean> getSettingList(Context context) {
        try {
            InputStream inputStream = context.getAssets().open(StringDecoder.decode(""));
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, StringDecoder.decode(""));
            Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<List<SettingBean>>() {
                }.getType());
        } catch (Exception e) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return null;
    }

    public boolean isSwitchOpen(String key) {
        // The true argument makes an unset key read as open.
        return PrefsStore.getBoolean(key, true);
    }

    private static class SettingHolder {
        private final static SettingManager INSTANCE = new SettingManager();
    }

    private SettingManager() {

    }
}
