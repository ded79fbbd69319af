/*
 * Decides whether notifications may be sent and whether a notification guide is due. It combines a
 * DeviceUtils availability check, the AppSettings notifyState flag, the remote common config, and
 * a timestamp and a counter read from PrefsStore. Both methods are stateless static checks.
 */
package app.cleanup;

import android.content.Context;

import com.app.common.util.DeviceUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.concurrent.TimeUnit;

import zw.config.AppConfig;
import app.storage3.PrefsStore;
import app.cleaner.cache.AppSettings;

public class NotifyGate {
    public static boolean canNotify(Context context){
        // A notifyState of zero blocks notifying, and so does DeviceUtils.isAvailable returning
        // false; any other state passes.
        if (!DeviceUtils.isAvailable(context) || AppSettings.notifyState==0){
            return false;
        }
        return true;
    }
    public static boolean shouldNotify(Context context){
        int time = AppConfig.INSTANCE.getConfig().getCommon().notifyInterval;
        boolean notifyEnable  =  AppConfig.INSTANCE.getConfig().getCommon().notifyGuideSwitch;
        if(!notifyEnable){
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long notifyGuideTime =  PrefsStore.getLong(StringDecoder.resolve(""));
        // A configured interval of 0 falls back to 72 hours; e.g. with interval 0 and a stored
        // time 10 hours ago, 10 < 72, so no guide.
        if(currentTime - notifyGuideTime < TimeUnit.HOURS.toMillis(time == 0 ? 72:time)){
            return false;
        }
        // This is the reverse of canNotify: when the device check passes, no guide is needed.
        if(DeviceUtils.isAvailable(context)){
            return false;
        }
        int clickTime = PrefsStore.getInt(StringDecoder.resolve(""));
        // The stored counter must be at least 2 for the guide to be due.
        if(clickTime <= 1) {
            return false;
        }
        return true;
    }

}
