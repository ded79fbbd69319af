/*
 * Decides, for a numeric check id, whether to post a device-status notification and which key to
 * return for it. Four ids each compare a ProcessMonitor reading against a remotely configured
 * limit and a minimum gap since a tracked action. When both conditions hold, the notification is
 * posted through NotificationTaskManager and kept in a concurrent map under its key. dismiss()
 * later uses that key to cancel and forget it. A lazily created singleton holds the map, so the
 * posting and the dismissing side see the same entries.
 */
package app.notify2;

import com.app.common.util.FileSizeUtil;
import com.app.common.util.SingletonHolder;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.re.co.b.RemoteConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.analytics.AppContext;
import app.cleaner2.ProcessMonitor;
import zw.notification.NotificationTaskManager;
import zw.config.AppConfig;
import app.tracker.ActionTracker;

public class ZallaRen {
    static {
        // The decoded result is discarded. The call only runs decoding once when the class loads.
        StringDecoder.decode("");
    }

    /**
     * The instance is built on the first getInstance() call and then reused.
     */
    private static SingletonHolder<ZallaRen> instanceHolder = new SingletonHolder<ZallaRen>() {
        @Override
        protected ZallaRen create() {
            return new ZallaRen();
        }
    };

    public static ZallaRen getInstance() {
        return instanceHolder.get();
    }

    private ZallaRen() {

    }

    private ProcessMonitor syncManager = new ProcessMonitor();

    /**
     * Maps a notification key to the info that was posted, so dismiss() can cancel that same
     * notification. A concurrent map lets checks and dismissals run on different threads.
     */
    private Map<String, NotificationInfo> pending = new ConcurrentHashMap<>();

    /*
     * Returns the key for the given id. For the four check ids a notification is
     * shown and its key returned only when the configured condition holds.
     */
    public String checkCondition(int notificationCheck) {
        String type1 = null;

        long current = System.currentTimeMillis();

        // The same notify-condition object supplies the interval and limit for all four metric
        // checks.
        RemoteConfig.NotifyCondition notifyCond = AppConfig.INSTANCE.getConfig().getNotifyCondition();

        switch (notificationCheck) {
            case 220036:
                int prioJunk = AppConfig.INSTANCE.getConfig().getPriority().junkHundred;

                long junkSize = syncManager.getTotalMemory();
                // Decimal megabytes: 2,500,000,000 bytes gives 2500, which is then compared with
                // the junk limit.
                int junkSizeMb = (int) (junkSize / 1000 / 1000);

                String humanReadableJunkSize = FileSizeUtil.formatSize(AppContext.context, junkSize);

                // Both parts must hold. With intervalHour 6, at least 21,600,000 ms must have
                // passed since tracked action 20, and the MB value must be strictly above the
                // limit.
                if (current - ActionTracker.getLastTime(20)
                        >= TimeUnit.HOURS.toMillis(notifyCond.getJunkCond().intervalHour)
                        && junkSizeMb > notifyCond.getJunkCond().limit) {
                    NotificationInfo notiInfo = new NotificationInfo(prioJunk, humanReadableJunkSize, null, null, null, 0, StringDecoder.decode(""));
                    // Posting goes through replaceNotification, and the info is stored afterwards
                    // so a later dismiss() can find it.
                    NotificationTaskManager.getInstance(AppContext.context).replaceNotification(notiInfo, null);
                    store(notiInfo, StringDecoder.decode(""));
                    type1 = StringDecoder.decode("");
                }

                break;
            case 220037:
                int prioRAM = AppConfig.INSTANCE.getConfig().getPriority().memSixtyPercent;

                // The percentage is compared strictly with the boost limit, after at least
                // intervalHour hours since tracked action 2.
                int usedRAMPercent = syncManager.getUsedMemoryPercent();

                if (current - ActionTracker.getLastTime(2)
                        >= TimeUnit.HOURS.toMillis(notifyCond.getBoostCond().intervalHour)
                        && usedRAMPercent > notifyCond.getBoostCond().limit) {
                    // The posted text is the plain percentage number, with no unit.
                    NotificationInfo notiInfo = new NotificationInfo(prioRAM, String.valueOf(usedRAMPercent), null, null, null, 0, StringDecoder.decode(""));
                    NotificationTaskManager.getInstance(AppContext.context).replaceNotification(notiInfo, null);
                    store(notiInfo, StringDecoder.decode(""));
                    type1 = StringDecoder.decode("");
                }

                break;
            case 220038:
                int prioCpu = AppConfig.INSTANCE.getConfig().getPriority().tempetureFortyFive;

                // The value comes from getCpuUsage(). It must exceed the CPU limit, after at least
                // intervalHour hours since tracked action 4.
                int cpuTemperature = syncManager.getCpuUsage();

                if (current - ActionTracker.getLastTime(4)
                        >= TimeUnit.HOURS.toMillis(notifyCond.getCpuCond().intervalHour)
                        && cpuTemperature > notifyCond.getCpuCond().limit) {
                    NotificationInfo notiInfo = new NotificationInfo(prioCpu, String.valueOf(cpuTemperature), null, null, null, 0, StringDecoder.decode(""));
                    NotificationTaskManager.getInstance(AppContext.context).replaceNotification(notiInfo, null);
                    store(notiInfo, StringDecoder.decode(""));
                    type1 = StringDecoder.decode("");
                }

                break;
            case 220039:
                int prioBattery = AppConfig.INSTANCE.getConfig().getPriority().consumeAppTen;

                // The value comes from getProcessCount(). It must exceed the battery limit, after
                // at least intervalHour hours since tracked action 3.
                int batteryConsumption = syncManager.getProcessCount();

                if (current - ActionTracker.getLastTime(3)
                        >= TimeUnit.HOURS.toMillis(notifyCond.getBatteryCond().intervalHour)
                        && batteryConsumption > notifyCond.getBatteryCond().limit) {
                    NotificationInfo notiInfo = new NotificationInfo(prioBattery, String.valueOf(batteryConsumption), null, null, null, 0, StringDecoder.decode(""));
                    NotificationTaskManager.getInstance(AppContext.context).replaceNotification(notiInfo, null);
                    store(notiInfo, StringDecoder.decode(""));
                    type1 = StringDecoder.decode("");
                }

                break;
            // The ids from 220060 through 220067 return a key without any condition check and
            // without posting or storing a notification.
            case 220060:
                type1 = StringDecoder.decode("");
                break;
            case 220061:
                type1 = StringDecoder.decode("");
                break;
            case 220062:
                type1 = StringDecoder.decode("");
                break;
            case 220063:
                type1 = StringDecoder.decode("");
                break;
            case 220064:
                type1 = StringDecoder.decode("");
                break;
            case 220065:
                type1 = StringDecoder.decode("");
                break;
            case 220066:
                type1 = StringDecoder.decode("");
                break;
            case 220067:
                type1 = StringDecoder.decode("");
                break;
        }
        // Stays null for an id outside the cases above, and for the four metric ids when their
        // conditions fail.
        return type1;
    }

    private void store(NotificationInfo notiInfo, String s) {
        // Storing under an existing key overwrites the earlier entry, so only the latest info per
        // key can be dismissed.
        pending.put(s, notiInfo);
    }

    /**
     * An unknown or already dismissed key does nothing. The entry is removed after cancelling, so
     * a repeated call becomes a no-op.
     */
    public void dismiss(String type) {
        NotificationInfo notiInfo = pending.get(type);
        if (notiInfo != null) {
            NotificationTaskManager.getInstance(AppContext.context).cancelNotification(notiInfo);
            pending.remove(type);
        }
    }
}
