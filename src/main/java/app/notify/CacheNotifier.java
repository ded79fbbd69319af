/*
 * Builds a notification whose text is the monitor's process count, raised to at least 1. The
 * enabled flag, app availability, two subclass conditions and the package check must all pass
 * first. The checks short-circuit left to right, so the subclass conditions run only when the app
 * is available, and the package check runs last.
 */
package app.notify;

import android.content.Context;

import com.app.common.util.AppUtil;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import app.cleaner2.ProcessMonitor;

/**
 * 根据进程监控器返回的计数构建通知。
 * <p>
 * 计数不大于1时显示1。
 */
public abstract class CacheNotifier extends BaseNotifier {

    /**
     * 构建通知信息。
     *
     * @param paramContext 上下文对象
     * @return 通知信息对象，条件不满足时返回null
     */
    public NotificationInfo buildNotification(Context paramContext) {
        if (!this.enabled) {
            return null;
        }

        if (AppUtil.isAvailable(paramContext)
                && isPrimaryConditionMet()
                && isSecondaryConditionMet()
                && isValidPackage()) {

            // The monitor is created on the first passing call and kept in the inherited field for
            // later builds.
            if (this.processMonitor == null) {
                this.processMonitor = new ProcessMonitor();
            }

            int currentCount = this.processMonitor.getProcessCount();

            String s = "";
            // A count of 0 or below also shows as "1"; a count of 7 shows as "7".
            if (1 >= currentCount) {
                s = String.valueOf(1);
            } else {
                s = String.valueOf(currentCount);
            }

            // The same text fills both text arguments, and the first argument is a fresh value
            // from 1 to 1000 on each call.
            return (new NotificationInfo(
                    this.randomValue(),
                    s,
                    s,
                    null,
                    null,
                    this.notificationId,
                    StringDecoder.decode("")));
        }
        return null;
    }

    /**
     * 主要条件检查
     *
     * @return boolean
     */
    protected abstract boolean isPrimaryConditionMet();

    /**
     * 次要条件检查
     *
     * @return boolean
     */
    protected abstract boolean isSecondaryConditionMet();
}
