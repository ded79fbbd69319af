/*
 * Builds a notification showing total memory from a process monitor. The enabled flag, app
 * availability, two subclass conditions and the package check must pass first, in that order.
 * Memory data is refreshed through MemoryUtil with the caller's context before the total is read,
 * and the resulting text fills both text arguments.
 */
package app.notify;

import android.content.Context;

import com.app.common.util.FileSizeUtil;
import com.app.common.util.MemoryUtil;
import com.app.common.util.AppUtil;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import app.analytics.AppContext;
import app.cleaner2.ProcessMonitor;

public abstract class MemoryCleanNotifier extends BaseNotifier {
    /**
     * 构建通知信息对象
     * <p>
     * 此方法首先检查通知是否被启用，
     * 然后检查主要条件和次要条件是否满足，以及包名是否有效，如果所有条件都满足，
     * 则构建并返回一个新的通知信息对象，否则返回null
     *
     * @param context 上下文对象
     * @return NotificationInfo 返回构建的通知信息对象，如果条件不满足则返回null
     */
    public NotificationInfo buildNotification(Context context) {

        // 首先检查通知是否被启用
        if (!this.enabled) {
            return null;
        }

        // 检查主要条件和次要条件以及包名是否有效
        if (AppUtil.isAvailable(context)
                && isPrimaryConditionMet()
                && isSecondaryConditionMet()
                && isValidPackage()) {

            // 如果processMonitor为null，则初始化它
            if (this.processMonitor == null) {
                // Created only once every check passes, then reused by later calls through the
                // inherited field.
                this.processMonitor = new ProcessMonitor();
            }

            // 刷新内存信息
            MemoryUtil.refresh(context, MemoryUtil.FLAG);
            // 获取总内存使用量
            long totalMemory = this.processMonitor.getTotalMemory();

            // The total is divided by 1024 twice, so the test is on whole megabytes. 10,485,760
            // bytes gives 10 and takes the random branch, while 11,534,336 gives 11 and is
            // formatted.
            String s = "";
            // 超过10MB时显示格式化后的大小，否则显示100到199之间的随机数
            if (10 < totalMemory / 1024L / 1024L) {
                // Reads the total a second time rather than reusing totalMemory, and formats it
                // with the application-wide context instead of the passed one.
                s = FileSizeUtil.formatSize(AppContext.context, this.processMonitor.getTotalMemory());
            } else {
                // Math.random() lies in [0, 1), so the truncated result is an integer from 100 to
                // 199.
                s = String.valueOf((int) (Math.random() * 100 + 100));
            }

            // 创建并返回通知信息对象
            return (new NotificationInfo(
                    this.randomValue(),
                    s,
                    s,
                    null,
                    null,
                    this.notificationId,
                    StringDecoder.decode("")));
        }
        // 如果条件不满足，则返回null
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

    static {
        StringDecoder.decode("");
    }
}
