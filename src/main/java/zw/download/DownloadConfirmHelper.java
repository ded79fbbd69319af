package zw.download;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the GDT "confirm download" sheet. The info URL answers the app's details as JSON
 * when asked with the SDK's documented resType=api parameter.
 */
public class DownloadConfirmHelper {

    public static void show(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack, DialogListener listener) {
        String url = TextUtils.isEmpty(infoUrl) ? infoUrl : infoUrl + "&resType=api";
        new DownloadConfirmDialog(activity, url, isMobileNetwork(activity), callBack, listener).show();
    }

    private static boolean isMobileNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static ConfigItem parseConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.optJSONObject("data");
            if (root.optInt("ret", -1) != 0 || data == null) {
                return null;
            }
            ConfigItem item = new ConfigItem();
            item.iconUrl = data.optString("iconUrl");
            item.appName = data.optString("appName");
            item.version = data.optString("versionName");
            item.author = data.optString("authorName");
            item.description = data.optString("privacyAgreement");
            JSONArray permissions = data.optJSONArray("permissions");
            for (int i = 0; permissions != null && i < permissions.length(); i++) {
                item.extraLines.add(permissions.optString(i));
            }
            return item;
        } catch (Exception e) {
            return null;
        }
    }

    public static class ConfigItem {
        public String iconUrl;
        public String appName;
        public String version;
        public String author;
        public String description;
        public List<String> extraLines = new ArrayList<>();
    }
}
