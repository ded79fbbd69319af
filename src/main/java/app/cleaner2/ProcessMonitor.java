/*
 * Reads device and process figures on demand: CPU and memory usage from utility classes, process
 * lists for groups 1 and 2 from the shared repository, and a total size from the junk result
 * holder. It keeps no state of its own, so each call reads fresh values.
 */
package app.cleaner2;

import android.content.Context;

import com.app.common.util.MemoryUtil;
import com.app.common.util.QqSplashWrapper;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.List;

import app.analytics.AppContext;
import junk.cache.JunkResultHolder;
import zw.process.ProcessRepository;

public class ProcessMonitor {
    private List<AndroidAppProcess> getFirstProcessGroup() {
        return ProcessRepository.getInstance().getProcessList(1);
    }

    private List<AndroidAppProcess> getSecondProcessGroup() {
        return ProcessRepository.getInstance().getProcessList(2);
    }


    public int getCpuUsage() {
        return (int) QqSplashWrapper.getCpuUsage();
    }

    public float getMemoryUsage(Context context) {
        return MemoryUtil.getMemoryUsage(context);
    }

    public int getProcessCount() {
        List<AndroidAppProcess> processInfos = this.getSecondProcessGroup();
        // A null list counts as zero processes.
        return processInfos == null ? 0 : processInfos.size();
    }

    public int getUsedMemoryPercent() {
        long memoryTotal = MemoryUtil.getTotalMemory();
        // Gives the used share as a truncated percent: with 4000 total and 1000 available, 3000 /
        // 4000 * 100 = 75. The 1.0f factor forces float math, so the division does not truncate to
        // zero.
        return (int) ((memoryTotal - MemoryUtil.getAvailableMemory(AppContext.context)) * 1.0f / memoryTotal * 100);
    }

    public AndroidAppProcess getTopProcess() {
        List<AndroidAppProcess> processInfos = this.getFirstProcessGroup();
        if (processInfos != null && processInfos.size() > 0) {
            // The first entry of group 1 is taken as the top process; an empty or null list gives
            // null.
            return processInfos.get(0);
        }
        return null;
    }

    public long getTotalMemory() {
        return JunkResultHolder.getInstance().getTotalSize();
    }
}
