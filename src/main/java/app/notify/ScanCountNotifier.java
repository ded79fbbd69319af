/*
 * Builds a notification whose text is the monitor's CPU usage value, with 35 as a floor. The
 * enabled flag, app availability, two subclass conditions and the package check must pass first,
 * in that order. Unlike the sibling notifiers, the last constructor argument decodes a non-empty
 * string.
 */
package app.notify;

import android.content.Context;

import com.app.common.util.AppUtil;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import app.cleaner2.ProcessMonitor;

/**
 * 通知抽象类，继承自BaseNotifier
 * <p>
 * 该类通过检查特定条件来决定是否显示通知，
 * 如果条件满足，则根据进程监控器返回的数值创建NotificationInfo对象
 */
public abstract class ScanCountNotifier extends BaseNotifier {

    /**
     * 构建通知信息对象
     * <p>
     * 当启用了通知功能并且满足了特定条件时，该方法将创建一个新的NotificationInfo对象
     * 该对象包含通知的详细信息
     *
     * @param paramContext 上下文对象
     * @return 返回一个包含通知信息的NotificationInfo对象，如果未满足条件则返回null
     */
    public NotificationInfo buildNotification(Context paramContext) {
        // 检查是否启用了通知功能
        if (!this.enabled) {
            // The inherited flag starts true, so this exit applies only after something clears it.
            return null;
        }

        // 检查是否满足了所有必要的条件来显示通知
        if (AppUtil.isAvailable(paramContext)
                && isPrimaryConditionMet()
                && isSecondaryConditionMet()
                && isValidPackage()) {

            // 检查进程监控器是否为null，如果为null则创建新的进程监控器
            if (this.processMonitor == null) {
                // Created lazily on the first passing call and shared with later calls through the
                // inherited field.
                this.processMonitor = new ProcessMonitor();
            }

            // 获取当前数值
            int currentCount = this.processMonitor.getCpuUsage();

            // Worked cases: a value of 20 or exactly 35 shows "35", while 48 shows "48"; negative
            // values also show "35".
            String s = "";
            // 数值不超过35时显示35，否则显示当前数值
            if (35 >= currentCount) {
                s = String.valueOf(35);
            } else {
                s = String.valueOf(currentCount);
            }
            // 创建并返回新的NotificationInfo对象
            return (new NotificationInfo(
                    this.randomValue(),
                    s,
                    s,
                    null,
                    null,
                    this.notificationId,
                    StringDecoder.decode("Ih9M")));
        }
        // 如果不满足条件，则不创建通知对象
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
