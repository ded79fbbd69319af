/*
 * Builds a notification showing memory usage as a whole percentage, floored at 30. The enabled
 * flag, app availability, two subclass conditions and the package check must pass first, in that
 * order. It is the only notifier here that hands the caller's context to the monitor.
 */
package app.notify;

import android.content.Context;

import com.app.common.util.AppUtil;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import app.cleaner2.ProcessMonitor;

/**
 * 使用率通知器抽象类。
 * <p>
 * 该类继承自BaseNotifier，根据进程监控器返回的使用率（百分比）构建通知信息。
 */
public abstract class UsagePercentNotifier extends BaseNotifier {

    /**
     * 构建并返回一个通知信息对象。
     * <p>
     * 此方法根据是否满足特定条件来构建通知，满足时返回一个新的NotificationInfo对象，
     * 如果条件不满足，返回null。
     *
     * @param paramContext 上下文对象
     * @return 如果满足构建条件，返回一个新的NotificationInfo对象；否则返回null
     */
    public NotificationInfo buildNotification(Context paramContext) {
        // 检查是否启用通知功能，如果未启用，则直接返回null
        if (!this.enabled) {
            // The enabled flag starts true in the base class, so this path needs it cleared
            // elsewhere.
            return null;
        }

        // 如果当前应用程序不可用，或主要、次要条件不满足以及包名无效， 则不构建通知，直接返回null
        if (AppUtil.isAvailable(paramContext)
                && isPrimaryConditionMet()
                && isSecondaryConditionMet()
                && isValidPackage()) {

            // 如果尚未初始化进程监控器，则进行初始化
            if (this.processMonitor == null) {
                // Created lazily and kept in the shared field so later builds reuse the same
                // monitor.
                this.processMonitor = new ProcessMonitor();
            }

            // 获取当前使用率并换算为百分比
            int currentUsage = (int) (processMonitor.getMemoryUsage(paramContext) * 100.0f);

            // The monitor's fraction is multiplied by 100 and truncated toward zero. For example,
            // 0.457 gives 45 and shows "45", while 0.25 gives 25 and shows the floor "30".
            String value = "";
            // 使用率不超过阈值时显示阈值，否则显示当前使用率
            if (30 >= currentUsage) {
                value = String.valueOf(30);
            } else {
                value = String.valueOf(currentUsage);
            }

            // 构建并返回新的通知信息对象
            return (new NotificationInfo(
                    this.randomValue(),
                    value,
                    value,
                    null,
                    null,
                    this.notificationId,
                    StringDecoder.decode("")));
        }
        // 如果必要条件不满足，返回null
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
