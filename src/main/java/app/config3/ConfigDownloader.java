/*
 * Downloads a batch of configuration files into the app's private files directory and reports over
 * EventBus each file that arrives and the end of the whole batch. download builds one OkDownload
 * task for each list entry whose filename resolves inside that directory, skips the others, and
 * then enqueues all the tasks with one shared listener. completedCount and finishedCount are reset
 * on each call and updated from the listener. Once finishedCount reaches the length of the task
 * array, a summary event carries the number of successes.
 */
package app.config3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.lib.dataupdate.bean.ConfigItemBean;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ConfigDownloader {
    private Context context;
    private com.liulishuo.okdownload.DownloadTask[] downloadTasks;
    private int completedCount;
    private int finishedCount;

    ConfigDownloader(Context context) {
        this.context = context;
    }

    /**
     * Both paths are canonicalised so that "." and ".." are resolved before they are compared. The
     * appended separator makes the directory itself, or a sibling such as "files2" next to
     * "files", fail the prefix test. A null or empty name, or an IOException while resolving,
     * returns false, so that entry is skipped.
     */
    private static boolean isInsideDir(File dir, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            File base = dir.getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    void download(List<ConfigItemBean.Data> list) {
        completedCount = 0;
        finishedCount = 0;
        int len = list.size();
        List<com.liulishuo.okdownload.DownloadTask> tasks = new ArrayList<>();
        com.liulishuo.okdownload.DownloadTask.Builder builder;
        ConfigItemBean.Data data;
        File path = context.getFilesDir();
        for (int i = 0; i < len; i++) {
            data = list.get(i);
            // Entries whose filename would land outside the files directory are dropped without
            // notice, so the task array can be shorter than the input list.
            if (!isInsideDir(path, data.getFilename())) {
                continue;
            }
            builder = new com.liulishuo.okdownload.DownloadTask.Builder(data.getUrl(), path);
            // 文件名
            builder.setFilename(data.getFilename());
            builder.setMinIntervalMillisCallbackProcess(30);
            // Forces a fresh download even when a completed file with the same name already
            // exists.
            builder.setPassIfAlreadyCompleted(false);
            tasks.add(builder.build());
        }
        len = tasks.size();
        // If every entry was rejected, nothing is enqueued and no DownloadNotifyEvent is posted
        // for this call.
        if (len == 0) {
            return;
        }
        // Kept in a field so that the callback can compare finishedCount against its length.
        downloadTasks = tasks.toArray(new com.liulishuo.okdownload.DownloadTask[tasks.size()]);
        com.liulishuo.okdownload.DownloadTask.enqueue(downloadTasks, new DownloadListener2() {
            @Override
            public void taskStart(@NonNull com.liulishuo.okdownload.DownloadTask task) {
            }

            @Override
            public void taskEnd(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                // Only completed tasks raise completedCount and publish a per-file UpdateEvent.
                // Failed or cancelled tasks still count toward finishedCount.
                if (cause == EndCause.COMPLETED) {
                    completedCount++;
                    // 修改检测时间
                    ConfigLoader.resetCheckTime();
                    // 发布通知，更新单个配置文件
                    final SyncManager.UpdateEvent event = new SyncManager.UpdateEvent(task.getFilename());
                    eventBus.post(event);
                }
                finishedCount++;
                // 所有配置文件下载完成后
                if (finishedCount == downloadTasks.length) {
                    eventBus.post(new SyncManager.DownloadNotifyEvent(1,
                            completedCount));
                }
            }
        });
    }
}
