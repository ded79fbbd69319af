/*
 * Static accessors over PrefsStore keys for permission and location-related UI state: whether the
 * user picked a city by hand, whether the IP-location dialog has been shown, and throttling data
 * for the location permission dialog. Some setters share keys, so calling one can change what
 * another getter returns.
 */
package zw.permission;

import app.storage3.PrefsStore;

import java.util.concurrent.TimeUnit;

/**
 * 权限相关的存储
 */
public class PermissionPrefs {

    /**
     * 设置当前城市 相关
     */
    public static boolean isSelfSetCity() {
        return PrefsStore.getBoolean("self_set_city", false);
    }

    /**
     * Writes the same key as markSelfSetCity, but this one can also clear it.
     */
    public static void setSelfSetCity(boolean selfSetCity) {
        PrefsStore.putBoolean("self_set_city", selfSetCity);
    }

    /**
     * 通过IP定位确认弹框是否还未弹过
     */
    public static boolean shouldShowIpDialog() {
        return !PrefsStore.getBoolean("mmkv_ip_dialog_shown", false);
    }

    /**
     * Also stamps the permission-dialog time, so showing the IP dialog postpones the permission
     * dialog by 24 hours.
     */
    public static void setIpDialogShown(boolean ipDialogShown) {
        PrefsStore.putBoolean("mmkv_ip_dialog_shown", ipDialogShown);
        PrefsStore.putLong("last_permission_dialog_show", System.currentTimeMillis());
    }

    /**
     * 是否需要弹位置权限对话框：距上次弹出满24小时，且累计弹出少于2次
     */
    public static boolean shouldShowPermissionDialog() {
        // Example: shown once at 10:00, checked at 10:00 the next day: 24h have passed and the
        // count 1 < 2, so the result is true. After a second mark, the count is 2 and the result
        // stays false for good.
        return System.currentTimeMillis() - PrefsStore.getLong("last_permission_dialog_show") >= TimeUnit.HOURS.toMillis(24)
                && PrefsStore.getInt("permission_dialog_shown_times") < 2;
    }

    /**
     * 标记对话框展示时间，次数
     */
    public static void markPermissionDialogShown() {
        // 保存时间
        PrefsStore.putLong("last_permission_dialog_show", System.currentTimeMillis());
        // 保存当期是第几次保存
        PrefsStore.putInt("permission_dialog_shown_times", PrefsStore.getInt("permission_dialog_shown_times") + 1);
    }

    /**
     * 权限回调标识
     */
    public static boolean isPermissionCallback() {
        return PrefsStore.getBoolean( "permission_callback", false);
    }

    /**
     * Only sets the flag to true; nothing in this class clears it.
     */
    public static void setPermissionCallback() {
        PrefsStore.putBoolean("permission_callback", true);
    }

    /**
     * 手动设置城市。
     */
    public static void markSelfSetCity() {
        PrefsStore.putBoolean("self_set_city", true);
    }
}
