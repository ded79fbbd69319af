/*
 * Fetches a remote list of configuration entries, compares it with the list stored on the device,
 * and downloads each entry that qualifies into the app's files directory. The constructor reads a
 * stored JSON record through SyncManager to get the URL of the list, and throws if the record is
 * missing. startUpdate downloads that list under a temporary name. When that download completes,
 * the old and new lists are loaded, matched by filename, and the entries chosen for download are
 * queued in pendingTasks. runDownloads then enqueues the queue. After every task has ended, it
 * renames the temporary file to the cache name only if all tasks succeeded, resets the check time
 * and tells SyncManager the outcome.
 */
package app.config3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.tools.lib.dataupdate.bean.ConfBean;
import com.tools.lib.dataupdate.bean.SelfBean;

import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import zw.reporting.UsageReporter;
import app.storage3.PrefsStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户数据壳配置文件下载更新
 */
public class DataUpdater {
    /**
     * Name the downloaded list takes after a batch in which every task succeeded. tempFileName is
     * where startUpdate first writes the list.
     */
    public static final String cacheFileName = StringDecoder.decode("");
    private static final String tempFileName = StringDecoder.decode("");
    /**
     * Static, so it is shared by all instances. Each construction overwrites it, and startUpdate
     * uses whichever value was set last.
     */
    private static String url;
    private com.liulishuo.okdownload.DownloadTask[] taskArray;
    private int completedCount = 0;
    private int finishedCount = 0;
    /**
     * Filled by the list callback in startUpdate and read by runDownloads. startUpdate clears it
     * at the start of each run.
     */
    List<com.liulishuo.okdownload.DownloadTask> pendingTasks = new ArrayList<>(2);
    private List<ConfBean> oldConfigs;
    private List<ConfBean> newConfigs;


    DataUpdater() {
        final SyncManager syncManager = SyncManager.getInstance(AppProxy.getContext());
        SelfBean bean = syncManager.readJson(
                StringDecoder.decode(""),
                new TypeToken<SelfBean>() {
                }.getType()
        );
        // A missing record aborts construction with a RuntimeException, so callers must either
        // handle the exception or make sure the record exists.
        if (bean == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        url = bean.getUrl();
    }

    /**
     * Resolves both paths canonically and requires the target to sit strictly below the directory.
     * A null or empty name, or an IOException, gives false.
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

    /**
     * 重命名临时文件
     */
    private void renameTempFile() {
        File newFileTmp = new File(AppProxy.getContext().getFilesDir(), tempFileName);
        File newFile = new File(AppProxy.getContext().getFilesDir(), cacheFileName);
        // Moves the temporary list onto the cache name in the same directory, so the cached list
        // changes only when this method is called.
        newFileTmp.renameTo(newFile);
    }

    /**
     * 执行壳配置下载
     */
    private void runDownloads() {
        // Snapshot of the queue. The counters are reset here so that each batch is counted from
        // zero.
        taskArray = pendingTasks.toArray(new com.liulishuo.okdownload.DownloadTask[pendingTasks.size()]);
        completedCount = 0;
        finishedCount = 0;
        com.liulishuo.okdownload.DownloadTask.enqueue(taskArray, new DownloadListener2() {
            @Override
            public void taskEnd(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                if (cause == EndCause.COMPLETED) {
                    completedCount++;
                }
                finishedCount++;
                // Compares against the size of pendingTasks, which equals the length of taskArray
                // as long as pendingTasks is not changed while the batch runs.
                if (finishedCount == pendingTasks.size()) {
                    // 全部下载完毕
                    if (finishedCount == completedCount) {
                        // 文件重命名
                        renameTempFile();
                    }
                    // 全部更新配置文件后，修改检测时间
                    ConfigLoader.resetCheckTime();
                    // No successes reports a failed sync, while one or more lets SyncManager
                    // continue. Example: with 2 tasks where 1 completes, the rename is skipped
                    // because 2 is not equal to 1, but startIfNeeded is still called.
                    if (completedCount == 0) {
                        SyncManager.getInstance(AppProxy.getContext()).onSyncFinished(false);
                    } else {
                        SyncManager.getInstance(AppProxy.getContext()).startIfNeeded();
                    }
                }
            }

            @Override
            public void taskStart(@NonNull com.liulishuo.okdownload.DownloadTask task) {
            }
        });
    }

    /**
     * Must run after the constructor has set url. Everything that follows happens in the download
     * callback, so this method returns before any comparison is made.
     */
    void startUpdate() {
        // 先清空上次的缓存
        pendingTasks.clear();
        // The list is saved under tempFileName in the files directory, and is copied to the cache
        // name only after the follow-up batch fully succeeds.
        com.liulishuo.okdownload.DownloadTask.Builder builder = new com.liulishuo.okdownload.DownloadTask.Builder(url, AppProxy.getContext().getFilesDir());
        // 文件名
        builder.setFilename(tempFileName);
        builder.setMinIntervalMillisCallbackProcess(30);
        builder.setPassIfAlreadyCompleted(false);
        com.liulishuo.okdownload.DownloadTask task = builder.build();
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull Listener1Assist.Listener1Model kind) {
            }

            @Override
            public void connected(@NonNull com.liulishuo.okdownload.DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            }

            @Override
            public void progress(@NonNull com.liulishuo.okdownload.DownloadTask task, long currentOffset, long totalLength) {
            }

            @Override
            public void taskEnd(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                // Only a completed list download leads to a comparison. For any other end cause,
                // pendingTasks stays empty after the earlier clear, and the code falls through to
                // startIfNeeded.
                if (cause == EndCause.COMPLETED) {
                    ConfigLoader.resetCheckTime();
                    oldConfigs = ConfigLoader.loadConfig(StringDecoder.decode(""), new TypeToken<List<ConfBean>>() {
                    }.getType());
                    newConfigs = ConfigLoader.parseJson(ConfigLoader.openCacheFile(StringDecoder.decode("")), new TypeToken<List<ConfBean>>() {
                    }.getType());
                    // A null parse result skips all queuing, and version reporting happens only
                    // when the new list parsed.
                    if (newConfigs != null) {
                        // 更新配置文件版本信息
                        ConfigLoader.reportVersion(newConfigs);
                        if (oldConfigs != null) {
                            for (ConfBean newBean : newConfigs) {
                                for (ConfBean oldBean : oldConfigs) {
                                    // Entries are matched by exact filename. A new entry with no
                                    // match in the old list is not queued, and the break after the
                                    // match stops at the first old entry with that name.
                                    if (oldBean.getFilename().compareTo(newBean.getFilename()) == 0) {
                                        // 判断版本号，是否需要更新
                                        if (UsageReporter.getInstance().getLaunchCount() == 0) {
                                            // 计数为 0 时，按首次标记判断
                                            if (PrefsStore.getBoolean(StringDecoder.decode(""), true)) {
                                                // When the launch count is zero and this flag reads
                                                // true (its default), the flag is set to false
                                                // before the version check. Only the first matched
                                                // file in that run is accepted at an equal version,
                                                // and later matches fall to the strict branch.
                                                // Example: with old vc 5 and new vc 5, the file is
                                                // queued if it is the first match and skipped
                                                // otherwise.
                                                PrefsStore.putBoolean(StringDecoder.decode(""), false);
                                                if (oldBean.getVc() <= newBean.getVc() && isInsideDir(AppProxy.getContext().getFilesDir(), newBean.getFilename())) {
                                                    com.liulishuo.okdownload.DownloadTask.Builder builder = new com.liulishuo.okdownload.DownloadTask.Builder(newBean.getUrl(), AppProxy.getContext().getFilesDir());
                                                    builder.setFilename(newBean.getFilename());
                                                    builder.setMinIntervalMillisCallbackProcess(30);
                                                    // Forces a fresh download even when a file of that
                                                    // name is already complete.
                                                    builder.setPassIfAlreadyCompleted(false);
                                                    com.liulishuo.okdownload.DownloadTask newTask = builder.build();
                                                    pendingTasks.add(newTask);
                                                }
                                            } else {
                                                // Strict comparison: a file is queued only if the
                                                // new version code is higher than the old one.
                                                if (oldBean.getVc() < newBean.getVc() && isInsideDir(AppProxy.getContext().getFilesDir(), newBean.getFilename())) {
                                                    com.liulishuo.okdownload.DownloadTask.Builder builder = new com.liulishuo.okdownload.DownloadTask.Builder(newBean.getUrl(), AppProxy.getContext().getFilesDir());
                                                    builder.setFilename(newBean.getFilename());
                                                    builder.setMinIntervalMillisCallbackProcess(30);
                                                    builder.setPassIfAlreadyCompleted(false);
                                                    com.liulishuo.okdownload.DownloadTask newTask = builder.build();
                                                    pendingTasks.add(newTask);
                                                }
                                            }
                                        } else {
                                            // 计数不为 0 时，按另一标记判断
                                            if (PrefsStore.getBoolean(StringDecoder.decode(""), false)) {
                                                // With a non-zero launch count and this second flag
                                                // already true, only a strictly higher version is
                                                // queued.
                                                if (oldBean.getVc() < newBean.getVc() && isInsideDir(AppProxy.getContext().getFilesDir(), newBean.getFilename())) {
                                                    com.liulishuo.okdownload.DownloadTask.Builder builder = new com.liulishuo.okdownload.DownloadTask.Builder(newBean.getUrl(), AppProxy.getContext().getFilesDir());
                                                    builder.setFilename(newBean.getFilename());
                                                    builder.setMinIntervalMillisCallbackProcess(30);
                                                    builder.setPassIfAlreadyCompleted(false);
                                                    com.liulishuo.okdownload.DownloadTask newTask = builder.build();
                                                    pendingTasks.add(newTask);
                                                }
                                            } else {
                                                // Otherwise the flag is set to true, so only the
                                                // first matched file in this run gets the
                                                // equal-version check. Files after it take the
                                                // strict branch above.
                                                PrefsStore.putBoolean(StringDecoder.decode(""), true);
                                                if (oldBean.getVc() <= newBean.getVc() && isInsideDir(AppProxy.getContext().getFilesDir(), newBean.getFilename())) {
                                                    com.liulishuo.okdownload.DownloadTask.Builder builder = new com.liulishuo.okdownload.DownloadTask.Builder(newBean.getUrl(), AppProxy.getContext().getFilesDir());
                                                    builder.setFilename(newBean.getFilename());
                                                    builder.setMinIntervalMillisCallbackProcess(30);
                                                    builder.setPassIfAlreadyCompleted(false);
                                                    com.liulishuo.okdownload.DownloadTask newTask = builder.build();
                                                    pendingTasks.add(newTask);
                                                }
                                            }
                                        }
                                        // Ends the search through the old list for this new entry,
                                        // whether or not a task was queued.
                                        break;
                                    }
                                }
                            }
                        } else {
                            // 本地无配置时全部下载
                            for (ConfBean newBean : newConfigs) {
                                // With no local list, every new entry whose name stays inside the
                                // files directory is queued, regardless of version.
                                if (!isInsideDir(AppProxy.getContext().getFilesDir(), newBean.getFilename())) {
                                    continue;
                                }
                                com.liulishuo.okdownload.DownloadTask.Builder builder = new com.liulishuo.okdownload.DownloadTask.Builder(newBean.getUrl(), AppProxy.getContext().getFilesDir());
                                builder.setFilename(newBean.getFilename());
                                builder.setMinIntervalMillisCallbackProcess(30);
                                builder.setPassIfAlreadyCompleted(false);
                                com.liulishuo.okdownload.DownloadTask newTask = builder.build();
                                pendingTasks.add(newTask);
                            }
                        }
                    }
                }
                // Starts the follow-up batch if anything qualified. Otherwise SyncManager is told
                // to continue straight away, without a rename or a time reset beyond the one
                // above.
                if (!pendingTasks.isEmpty()) {
                    runDownloads();
                } else {
                    // 没有需要更新的配置文件
                    SyncManager.getInstance(AppProxy.getContext()).startIfNeeded();
                }
            }

            @Override
            public void retry(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull ResumeFailedCause error) {
            }
        });
    }
}
