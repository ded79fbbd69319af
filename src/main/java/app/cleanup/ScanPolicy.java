/*
 * Static due-checks that decide when scans, cleanups, compression prompts and dialogs should run.
 * Most compare the current time with a timestamp stored in PrefsStore against an hour or day
 * interval from AppConfig's remote config. The switch getters first go through isBlocked and then
 * take their answer from SettingManager's switch state. No instance state is kept; every input
 * comes from preferences, the remote config or permissions.
 */
package app.cleanup;

import com.b.common.manager.SettingManager;
import com.app.common.util.DeviceUtils;
import com.app.common.util.StringUtils;
import com.vallelia.cleaner.StringDecoder;
import com.re.co.b.RemoteConfig;

import java.util.concurrent.TimeUnit;

import app.clean.LogHolder;
import zw.config.AppConfig;
import app.analytics.AppContext;
import app.navigation.PermissionHelper;
import app.storage3.PrefsStore;

public class ScanPolicy {
    static {
        StringDecoder.resolve("");
    }


    public static boolean isWxCleanDue() {
        // Not due when the resolved string is empty.
        if (!StringUtils.isNotEmpty(StringDecoder.resolve(""))) {
            return false;
        }
        long weChatCleanTime =  PrefsStore.getLong(StringDecoder.resolve(""));
        int duration = AppConfig.INSTANCE.getConfig().getCommon().wxCleanInterval;
        long verifyTime = weChatCleanTime;
        // Uses >=, e.g. interval 12 and a stored time exactly 12 hours ago counts as due.
        return System.currentTimeMillis() - verifyTime
                >= TimeUnit.HOURS.toMillis(duration);
    }

    public static boolean isAutoScanDue() {
        RemoteConfig remoteConfig = AppConfig.INSTANCE.getConfig();
        boolean autoScan = remoteConfig.getAutoScan().isEnabled;
        if (!autoScan) return false;

        long currentTime = System.currentTimeMillis();
        long leaveTime = PrefsStore.getLong(StringDecoder.resolve(""));
        // There are two gates: the app must have been left for at least leaveAppTime hours, and
        // the last scan must be at least intervalTime hours old; the scan time is read only if the
        // first gate passes.
        if (currentTime - leaveTime < TimeUnit.HOURS.toMillis(remoteConfig.getAutoScan().leaveAppTime)) {
            return false;
        }
        //计算扫描时间
        long scanTime =  PrefsStore.getLong(StringDecoder.resolve(""));
        return currentTime - scanTime >= TimeUnit.HOURS.toMillis(remoteConfig.getAutoScan().intervalTime);
    }

    public static boolean isPicCompressDue() {
        // Without the permission pair, no compress prompt is due whatever the timing.
        if (!PermissionHelper.hasPermissions(AppContext.context, PermissionHelper.permissionPair)) {
            return false;
        }
        final RemoteConfig remoteConfig = AppConfig.INSTANCE.getConfig();
        // A null config falls back to 24 hours.
        int hour = remoteConfig != null ? remoteConfig.getPicCompress().unusedHour : 24;
        long currentTime = System.currentTimeMillis();
        long preSanTime = PrefsStore.getLong(StringDecoder.resolve(""));


        // The comparison is strict, so exactly hour hours after the stored time is still not due.
        return System.currentTimeMillis() - PrefsStore.getLong(StringDecoder.resolve(""))
                > TimeUnit.HOURS.toMillis(hour);
    }
    public static boolean isAllowed(){
        return !isBlocked(StringDecoder.resolve(""));
    }

    public static boolean isSwitchOn(){
        if (isBlocked(StringDecoder.resolve(""))) {
            return false;
        }
        return SettingManager.getInstance().isSwitchOpen(StringDecoder.resolve(""));
    }

    public static boolean isCleanSwitchOn(){
        if (isBlocked(StringDecoder.resolve(""))) {
            return false;
        }
        SettingManager.getInstance().isSwitchOpen(StringDecoder.resolve(""));
        return SettingManager.getInstance().isSwitchOpen(StringDecoder.resolve(""));
    }
    public static boolean isOtherSwitchOn(){
        if (isBlocked(StringDecoder.resolve(""))) {
            return false;
        }
        SettingManager.getInstance().isSwitchOpen(StringDecoder.resolve(""));
        return SettingManager.getInstance().isSwitchOpen(StringDecoder.resolve(""));
    }
    public static boolean isSwitchEnabled() {
        if (isBlocked(StringDecoder.resolve(""))) {
            return false;
        }
        return SettingManager.getInstance().isSwitchOpen(StringDecoder.resolve(""));
    }
    /**
     * Records through LogHolder on each call and returns false, so every guarded switch getter
     * falls through to SettingManager.
     */
    private static boolean isBlocked(String countryCode){
        LogHolder.getInstance().record();
        return false;

    }
    public static boolean isUpdateSwitchOn(){
        if (isBlocked(StringDecoder.resolve(""))) {
            return false;
        }
       SettingManager.getInstance().isSwitchOpen(StringDecoder.resolve(""));
       return SettingManager.getInstance().isSwitchOpen(StringDecoder.resolve(""));
    }
    public static boolean isNotBlocked() {
        return !isBlocked(StringDecoder.resolve(""));
    }
    public static boolean isJunkCleanDue(){
        long value =PrefsStore.getLong(StringDecoder.resolve(""));
        int hour = AppConfig.INSTANCE.getConfig().getCommon().junkCleanInterval;
        // An interval of 0 makes this due whenever the stored time is not in the future.
        return System.currentTimeMillis()-value>= TimeUnit.HOURS.toMillis(hour);
    }
    public static boolean isNotifyCountReached(int count){
        int notifyCount =AppConfig.INSTANCE.getConfig().getCommon().notifyCountLimit;
        // A limit of 0 falls back to 20; e.g. with limit 0, count 20 returns true and count 19
        // false.
        return count>=(notifyCount==0? 20 :notifyCount);
    }
    public static boolean isNotiDialogDue(){
        // When the device check passes, the dialog is never due.
        if (DeviceUtils.isAvailable(AppContext.context)){
            return  false;
        }
        long time = PrefsStore.getLong(StringDecoder.resolve(""));
        // This interval is in days, unlike the hour-based checks above.
        long dialog_noti_time = TimeUnit.DAYS.toMillis(AppConfig.INSTANCE.getConfig().getCommon().notiDialogInterval);
        return  System.currentTimeMillis()-time>=dialog_noti_time;
    }

}
