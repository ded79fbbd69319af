/*
 * Callbacks a drain screen implements: showing the process list, per-app progress as current of
 * total, and completion.
 */
package zw.drain;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.List;

import zw.mvp.BaseView;

public interface DrainView extends BaseView {
    /**
     * 展示耗电应用信息
     * @param processes 耗电进程
     */
    void displayDrainingApps(List<AndroidAppProcess> processes);

    /**
     * 正在为该应用省电
     */
    void onDrain(int current, int total, AndroidAppProcess processInfo);

    /**
     * 省电完成
     */
    void onKillCompleted();
}
