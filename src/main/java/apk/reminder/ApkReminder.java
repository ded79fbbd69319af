/*
 * Periodically checks the APKs reported by PriviTroSdk and tells a listener about one of them,
 * while keeping a JSON list of recorded APKs in PrefsStore. start() queues a message on a lazily
 * created worker thread; each message runs checkApks once the check interval has passed, then
 * queues the next message after delay until stop() is called. checkApks is gated to once per hour
 * per key suffix, prefers APKs whose package is not yet stored, and posts the first result to the
 * main thread. recordApk and removeFromCache rewrite the stored list.
 */
package apk.reminder;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.app.common.util.StringUtils;
import com.privitro.ApkCacheCleaner.CachedFileInfo;
import com.privitro.sdk.PriviTroSdk;
import com.google.gson.Gson;
import com.vallelia.cleaner.StringDecoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import app.compare.Comparators;
import zw.config.AppConfig;
import kotlin.jvm.functions.Function0;
import com.google.gson.reflect.TypeToken;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.analytics.Logger;
import app.storage3.PrefsStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class ApkReminder {
    /**
     * Prefix only: checkApks appends its suffix argument to build a separate last-run timestamp
     * key for each caller.
     */
    public static final String KEY_LAST_CHECK;
    /**
     * PrefsStore key for the JSON array of CachedFileInfo that loadApkList reads and recordApk and
     * removeFromCache overwrite.
     */
    public static final String KEY_APK_LIST;

    static {
        StringDecoder.decode("");
        KEY_LAST_CHECK = StringDecoder.decode("");
        KEY_APK_LIST = StringDecoder.decode("");
        new Companion(null);
    }

    private final Lazy gsonLazy;

    /**
     * Set by checkApks to the entry it reports; onApkRemoved compares removed packages against it.
     */
    private CachedFileInfo currentApk;
    /**
     * Gap between worker messages, kept at half of checkInterval by loadConfig.
     */
    private long delay;
    private final Lazy mainHandlerLazy;
    private final RemindListener listener;

    private final Lazy workerHandlerLazy;

    /**
     * Starts at 0, so the first worker message after start always passes the interval test and
     * runs a check.
     */
    private long lastCheckTime;
    private long checkInterval;
    /**
     * Starts true, so messages are ignored until start() clears it.
     */
    private boolean stopped;

    public ApkReminder(RemindListener remindListener) {
        this.listener = remindListener;
        this.checkInterval = 10000L;
        this.stopped = true;
        this.delay = this.checkInterval / 2;
        // loadConfig only reads AppConfig and sets the timing fields, so it can run before the
        // lazy fields are assigned.
        loadConfig();
        final Lambda companion = GsonFactory.INSTANCE;
        this.gsonLazy = LazyKt.lazy((Function0) companion);
        final Lambda mainHandlerFactory = MainHandlerFactory.INSTANCE;
        this.mainHandlerLazy = LazyKt.lazy((Function0) mainHandlerFactory);

        final Lambda workerHandlerFactory = new WorkerHandlerFactory();
        // The worker handler, and its HandlerThread, exist only from the first start() or stop()
        // call onward.
        this.workerHandlerLazy = LazyKt.lazy((Function0) workerHandlerFactory);
    }

    private final Gson getGson() {
        return (Gson) this.gsonLazy.getValue();
    }

    private final void loadConfig() {
        // Example: apkCheckInterval 60 gives checkInterval 60000 ms and delay 30000 ms.
        this.checkInterval = TimeUnit.SECONDS.toMillis(AppConfig.INSTANCE.getConfig().getCommon().apkCheckInterval);
        this.delay = this.checkInterval / 2;
    }

    private final Handler getWorkerHandler() {
        return (Handler) this.workerHandlerLazy.getValue();
    }

    private final Handler getMainHandler() {
        return (Handler) this.mainHandlerLazy.getValue();
    }

    /**
     * Returns null when parsing fails (the exception goes to CrashReport); every caller must
     * handle null.
     */
    private final ArrayList<CachedFileInfo> loadApkList() {
        String apkListJson = PrefsStore.getString(KEY_APK_LIST);
        ArrayList apkList;
        try {
            apkList = (ArrayList) getGson().fromJson(apkListJson, new TypeToken<ArrayList<CachedFileInfo>>() {
            }.getType());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            apkList = null;
        }
        return apkList;
    }

    public final void updateLastCheckTime() {
        this.lastCheckTime = System.currentTimeMillis();
    }

    public final void start() {
        // Clearing pending messages first keeps repeated start() calls from running parallel
        // message loops.
        stop();
        this.stopped = false;
        // With the default 10000 ms interval the first check happens 5000 ms after start.
        getWorkerHandler().sendEmptyMessageDelayed(0, this.delay);
    }

    public final void stop() {
        this.stopped = true;
        // Removes all pending messages and callbacks; the HandlerThread itself keeps running.
        getWorkerHandler().removeCallbacksAndMessages(null);
    }

    public final void setCurrentApk(CachedFileInfo cachedFileInfo) {
        this.currentApk = cachedFileInfo;
    }

    public final long getCheckInterval() {
        return this.checkInterval;
    }

    public final void clearCurrentApk() {
        checkApks(StringDecoder.decode(""));
    }

    public final void clearCurrentApkName() {
        checkApks(StringDecoder.decode(""));
    }

    private final void checkApks(String str) {
        // Reloading here lets a changed interval take effect on the next tick.
        loadConfig();
        // at most one check per hour for each key suffix
        if (System.currentTimeMillis() - PrefsStore.getLong(Intrinsics.stringPlus(KEY_LAST_CHECK, str)) < TimeUnit.HOURS.toMillis(1L)) {
            return;
        }
        Set<CachedFileInfo> newRetrievalApksSet = PriviTroSdk.getNewRetrievalApksSet();
        ArrayList arrayList = new ArrayList();
        ArrayList<CachedFileInfo> apkList = loadApkList();
        if (apkList == null) {
            apkList = new ArrayList<>();
        }
        if (newRetrievalApksSet != null) {
            for (CachedFileInfo cachedFileInfo : newRetrievalApksSet) {
                // Entries without a package name, or whose package is already in the stored list,
                // are dropped.
                if (!StringUtils.isEmpty(cachedFileInfo.getPackageName())) {
                    Intrinsics.checkNotNullExpressionValue(cachedFileInfo, StringDecoder.decode(""));
                    if (!containsPackage(cachedFileInfo, apkList)) {
                        arrayList.add(cachedFileInfo);
                    }
                }
            }
            // Arguments are swapped, so the order is newest first: lastModified 200 sorts before
            // 100.
            if (arrayList.size() > 1) {
                CollectionsKt.sortWith(arrayList, (Comparator) new Comparator<CachedFileInfo>() {
                    @Override
                    public int compare(CachedFileInfo cachedFileInfo2, CachedFileInfo cachedFileInfo3) {
                        return Comparators.compare(cachedFileInfo3.getLastModified(), cachedFileInfo2.getLastModified());
                    }
                });
            }
            // the stored list is only used when no new apk was found
            ArrayList arrayList3 = arrayList.size() == 0 ? apkList : null;
            ArrayList<CachedFileInfo> arrayList4 = arrayList;
            if (arrayList3 != null) {
                arrayList4.addAll(arrayList3);
            }
            // With no new and no stored entries nothing is reported and no timestamp is written,
            // so the next tick tries again.
            if (arrayList4.size() <= 0) {
                arrayList4 = null;
            }
            if (arrayList4 != null) {
                // The reported entry is the newest new APK, or else the first stored entry in its
                // saved order.
                setCurrentApk(arrayList4.get(0));
                final ArrayList<CachedFileInfo> arrayList5 = arrayList4;
                // The listener runs on the main thread; the posted list is never empty.
                getMainHandler().post(() -> ApkReminder.notifyListener(this, arrayList5));
                // The hourly gate starts only after something has been reported.
                PrefsStore.putLong(Intrinsics.stringPlus(KEY_LAST_CHECK, str), System.currentTimeMillis());
            }
        }
    }


    /**
     * Matches on package name only; TextUtils.equals treats two null names as equal.
     */
    private final boolean containsPackage(CachedFileInfo cachedFileInfo, ArrayList<CachedFileInfo> arrayList) {
        for (CachedFileInfo cachedFileInfo2: arrayList) {
            if (TextUtils.equals(cachedFileInfo.getPackageName(), cachedFileInfo2.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stamps the entry with the current time and stores it as the only entry for its package,
     * dropping older entries for it and any stored entry without a package name. Example: stored
     * [A@100, B@200], recording A at 300 saves [B@200, A@300], sorted by ascending lastModified.
     */
    public final void recordApk(CachedFileInfo cachedFileInfo) {
        Intrinsics.checkNotNullParameter(cachedFileInfo, StringDecoder.decode(""));
        cachedFileInfo.setLastModified(System.currentTimeMillis());
        ArrayList<CachedFileInfo> apkList = loadApkList();
        if (apkList == null) {
            apkList = new ArrayList<>();
        }
        ArrayList<CachedFileInfo> apkListToSave = CollectionsKt.arrayListOf(new CachedFileInfo[]{cachedFileInfo});
        for (CachedFileInfo cachedFileInfo2: apkList) {
            if (!StringUtils.isEmpty(cachedFileInfo2.getPackageName()) && !TextUtils.equals(cachedFileInfo2.getPackageName(), cachedFileInfo.getPackageName())) {
                apkListToSave.add(cachedFileInfo2);
            }
        }
        if (apkListToSave.size() > 1) {
            CollectionsKt.sortWith(apkListToSave, (Comparator) new Comparator<CachedFileInfo>() {
                @Override
                public int compare(CachedFileInfo cachedFileInfo3, CachedFileInfo cachedFileInfo4) {
                    return Comparators.compare(cachedFileInfo3.getLastModified(), cachedFileInfo4.getLastModified());
                }
            });
        }
        String apkListJson = getGson().toJson(apkListToSave);
        PrefsStore.putString(KEY_APK_LIST, apkListJson);
    }

    /**
     * Drops every stored entry for the given package; when nothing can be loaded, nothing is
     * written.
     */
    public final void removeFromCache(CachedFileInfo cachedFileInfo) {
        ArrayList<CachedFileInfo> apkList = loadApkList();
        if (apkList == null) {
            return;
        }
        ArrayList<CachedFileInfo> apkListToSave = new ArrayList<>();
        for (CachedFileInfo cachedFileInfo2 : apkList) {
            if (!TextUtils.equals(cachedFileInfo2.getPackageName(), cachedFileInfo.getPackageName())) {
                apkListToSave.add(cachedFileInfo2);
            }
        }
        PrefsStore.putString(KEY_APK_LIST, getGson().toJson(apkListToSave));
    }

    /**
     * Logs an event only when the removed package is the one last reported; with no current APK
     * the name is compared with null and never matches the non-null argument.
     */
    public final void onApkRemoved(String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        CachedFileInfo cachedFileInfo = this.currentApk;
        if (TextUtils.equals(str, cachedFileInfo == null ? null : cachedFileInfo.getPackageName())) {
            Logger.logEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Receives the single entry chosen by checkApks, on the main thread.
     */
    public interface RemindListener {
        void remind(CachedFileInfo cachedFileInfo);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Static target of the main-thread post; a null listener means the result is dropped.
     */
    private static final void notifyListener(ApkReminder apkReminder, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(apkReminder, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(arrayList, StringDecoder.decode(""));
        RemindListener remindListener = apkReminder.listener;
        if (remindListener != null) {
            Object obj = arrayList.get(0);
            Intrinsics.checkNotNullExpressionValue(obj, StringDecoder.decode(""));
            remindListener.remind((CachedFileInfo) obj);
        }
    }


    /**
     * Each invoke starts a new HandlerThread; the Lazy wrapper makes sure this happens once per
     * ApkReminder.
     */
    private final class WorkerHandlerFactory extends Lambda<Handler> implements Function0<Handler> {
        WorkerHandlerFactory() {
            super(0);
        }

        @Override
        public final Handler invoke() {
            HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(""));
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            return new Handler(looper) {
                @Override
                public void handleMessage(Message message) {
                    Intrinsics.checkNotNullParameter(message, StringDecoder.decode("LBxe"));
                    // Drops a message that is handled after stop(), which also ends the loop
                    // because no next message is queued.
                    if (ApkReminder.this.stopped) {
                        return;
                    }
                    // Because delay is half the interval, a check runs on every second tick.
                    // Example: interval 10000 ms gives ticks at 5 s (check), 10 s (skip, 5 s
                    // elapsed), 15 s (check).
                    if (System.currentTimeMillis() - ApkReminder.this.lastCheckTime >= ApkReminder.this.getCheckInterval()) {
                        ApkReminder.this.updateLastCheckTime();
                        ApkReminder.this.clearCurrentApkName();
                    }
                    // Requeues itself, so the loop lasts until stop() removes the pending message.
                    sendEmptyMessageDelayed(0, ApkReminder.this.delay);
                }
            };
        }
    }
}
