/*
 * Runs an in-app APK upgrade as a singleton. It reads an ApkBean from SyncManager and treats it as
 * newer when its vc exceeds the device version code. It then verifies the cached file against the
 * bean's MD5. checkUpdate posts an event saying whether that file is ready. installIfReady and
 * downloadApk go through handleApk, which installs at once or downloads with OkDownload, posting
 * progress and installing on a verified completion. The downloading flag is shared by checkUpdate,
 * handleApk and the download listener so these paths don't overlap.
 */
package app.upgrade;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.app.common.util.DigestUtil;
import com.app.common.util.SingletonHolder;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.liulishuo.okdownload.DownloadTask;
import com.tools.lib.dataupdate.bean.ApkBean;

import java.io.File;

import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import app.config3.SyncManager;
import app.device.DeviceInfo;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.cause.EndCause;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.core.listener.DownloadListener1;

public class ApkUpdater {
    /**
     * Key under which SyncManager holds the ApkBean JSON read by loadApkInfo.
     */
    public static final String APK_INFO_KEY = StringDecoder.decode("");
    private final static String APK_FILENAME = StringDecoder.decode("");

    private ApkBean apkInfo;
    private File apkFile;
    private static final SingletonHolder<ApkUpdater> instanceHolder = new SingletonHolder<ApkUpdater>() {
        @Override
        protected ApkUpdater create() {
            return new ApkUpdater();
        }
    };
    /**
     * Set while a check or download runs. It is cleared by checkUpdate on each exit, installApk,
     * the install branch of handleApk and taskEnd.
     */
    private boolean downloading = false;


    private ApkUpdater() {
        apkFile = new File(AppProxy.getContext().getExternalCacheDir(), StringDecoder.decode(""));
    }

    private boolean isApkValid() {
        boolean result = false;

        // NormalNotifyReceiver may ask before any checkUpdate (after a restart): read the config then
        if (apkInfo == null && !loadApkInfo() || !apkFile.exists()) {
            return false;
        }

        // The digest matches when it equals the bean's MD5 ignoring case, so upper- and lower-case
        // hex both pass.
        String hash = DigestUtil.hashFile(apkFile);
        if (hash.compareToIgnoreCase(apkInfo.getMd5()) == 0) {
            result = true;
        }

        return result;
    }

    /**
     * 检查是否有新版apk
     *
     * @return true 有新版本， false 无新版本
     */
    private boolean hasNewVersion() {
        boolean isNew = false;

        int vc = (int) DeviceInfo.getVersionCode();

        // Strictly greater: a bean vc of 12 against installed 11 counts as new, while 11 against
        // 11 does not.
        if (apkInfo.getVc() > vc) {
            isNew = true;
        }

        return isNew;
    }

    private void installApk() {
        downloading = false;

        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(AppProxy.getContext(), AppProxy.getContext().getPackageName() + StringDecoder.decode(""), apkFile), StringDecoder.decode(""));
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), StringDecoder.decode(""));
        }
        AppProxy.getContext().startActivity(intent);
    }

    public static ApkUpdater getInstance() {
        return instanceHolder.get();
    }

    /**
     * 读取apkInfo
     *
     * @return true 成功读取到有效的apkInfo数据 false  未读取到有效的apkInfo数据
     */
    private boolean loadApkInfo() {
        boolean result = false;

        apkInfo = (ApkBean) SyncManager.getInstance(AppProxy.getContext()).readJson(APK_INFO_KEY, new TypeToken<ApkBean>() {
        }.getType());
        if (apkInfo != null && !TextUtils.isEmpty(apkInfo.getMd5()) && !TextUtils.isEmpty(apkInfo.getUrl()) && apkInfo.getVc() > 0) {
            result = true;
        } else {
            // invalid info is not kept, so a later install or download reads the config again
            apkInfo = null;
        }

        return result;
    }

    public void installIfReady() {
        boolean apkValid = isApkValid();
        handleApk(apkValid, true);
    }

    public void downloadApk() {
        boolean apkValid = isApkValid();
        handleApk(apkValid, false);
    }

    /**
     * 检查apk更新
     */
    public void checkUpdate() {
        if (downloading) {
            return;
        }

        // Set before loading so a reentrant checkUpdate returns early; both exits below clear it
        // again.
        downloading = true;
        // 1、加载apk信息
        if (!loadApkInfo()) {
            downloading = false;
            return;
        }
        // 2、与当前版本比较
        if (hasNewVersion()) {
            // 3、检查apk是否已下载
            boolean apkValid = isApkValid();
            postStatus(apkValid);
        }
        // 4、无新版本则不做处理
        downloading = false;
    }

    /**
     * @param installStep apk是否已下载且有效，为true则直接进入安装步骤，为false则先下载apk
     * @param installAfter  apk就绪后是否进行安装
     */
    public void handleApk(boolean installStep, boolean installAfter) {
        // Without apkInfo (when isApkValid could not load it) there is no URL to fetch, so nothing
        // is done. A running download also blocks a second one.
        if (downloading || apkInfo == null) {
            return;
        }

        downloading = true;


        // 2、apk不存在 下载
        if (installStep) {
            // The file is already verified, so the flag is released at once. With installAfter
            // false the call simply ends.
            downloading = false;
            if (installAfter) {
                installApk();
            }
        } else {
            DownloadTask.Builder builder = new DownloadTask.Builder(apkInfo.getUrl(), apkFile.getParentFile());
            builder.setFilename(APK_FILENAME);
            // Progress callbacks come at most every 30 ms, which bounds how often progress events
            // are posted.
            builder.setMinIntervalMillisCallbackProcess(30);
            // Forces a fresh download even if the library recorded an earlier completed task for
            // this URL and file.
            builder.setPassIfAlreadyCompleted(false);
            final DownloadTask task = builder.build();
            task.enqueue(new DownloadListener1() {
                @Override
                public void connected(@NonNull DownloadTask downloadTask, int blockCount, long currentOffset, long totalLength) {}

                @Override
                public void taskEnd(@NonNull DownloadTask downloadTask, @NonNull EndCause state, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                    // Cleared for every end cause, including errors and cancels, so a later call
                    // can start again.
                    downloading = false;
                    // 下载结束，进度置为-1
                    EventCenter.post(new CleanEvent(20, -1));
                    // Installs only after a completed download whose MD5 matches, and only when
                    // the caller asked for installation.
                    if (state == EndCause.COMPLETED && isApkValid() && installAfter) {
                        installApk();
                    }
                }

                @Override
                public void progress(@NonNull DownloadTask downloadTask, long currentOffset, long totalLength) {
                    // 下载进度百分比
                    EventCenter.post(new CleanEvent(20, (int) (currentOffset * 1.0F / totalLength * 100.0F)));
                }

                @Override
                public void taskStart(@NonNull DownloadTask downloadTask, @NonNull Listener1Assist.Listener1Model model) {}

                @Override
                public void retry(@NonNull DownloadTask downloadTask, @NonNull ResumeFailedCause cause) {}
            });
        }
    }


    /**
     * Called only from checkUpdate after a newer vc was found, so apkInfo is non-null here.
     */
    private void postStatus(boolean hasApk) {
        if (hasApk) {
            // 如果已存在，只改下状态
            EventCenter.post(new CleanEvent(21));
        } else {
            // 通知已有新版
            EventCenter.post(new CleanEvent(19, apkInfo));
        }
    }
}
