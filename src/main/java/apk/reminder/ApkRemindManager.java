/*
 * Listens on the event center for clean events, and on type 104 asks the SDK to scan inner storage
 * for APKs with a 24-hour validity, keeping only entries that have a package name. It implements
 * RemindListener, so the lazily built ApkReminder calls remind, which passes the APK to the
 * notifier singleton. The constructor registers the manager, so events can arrive as soon as it is
 * created.
 */
package apk.reminder;

import com.app.common.util.StringUtils;
import com.privitro.ApkCacheCleaner.CachedFileInfo;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.sdk.ItemStore;
import com.privitro.sdk.TimedEntry;
import com.vallelia.cleaner.StringDecoder;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zw.event.CleanEvent;
import zw.event.EventCenter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ApkRemindManager implements ApkReminder.RemindListener {

    /**
     * Builds the ApkReminder on first getReminder call, passing this manager as its listener.
     */
    private final Lazy reminderLazy;

    final class ReminderCreator extends Lambda<ApkReminder> implements Function0<ApkReminder> {
        @Override
        public final ApkReminder invoke() {
            return new ApkReminder(ApkRemindManager.this);
        }

        ReminderCreator() {
            super(0);
        }
    }

    private final void scanApks() {
        // 24 hours is 86,400,000 ms. It is passed to TimedEntry with the store.
        final long DEFAULT_VALID_TIME = TimeUnit.HOURS.toMillis(24L);
        PriviTroSdk.retrievalApksInInnerFile(new TimedEntry(new ItemStore() {

            @Override
            public boolean containsAll(Set<? extends CachedFileInfo> items) {
                Intrinsics.checkNotNullParameter(items, StringDecoder.decode(""));
                // Every call clears the reminder's current APK and returns false, whatever items
                // are given.
                reminderOf(ApkRemindManager.this).clearCurrentApk();
                return false;
            }

            @Override
            public Set<CachedFileInfo> filterItems(Set<? extends CachedFileInfo> items) {
                Intrinsics.checkNotNullParameter(items, StringDecoder.decode(""));
                HashSet<CachedFileInfo> hashSet = new HashSet<>();
                for (CachedFileInfo cachedFileInfo : items) {
                    // Keeps only entries with a non-empty package name. For three items where one
                    // has an empty name, two are returned.
                    if (StringUtils.isNotEmpty(cachedFileInfo.getPackageName())) {
                        hashSet.add(cachedFileInfo);
                    }
                }
                return hashSet;
            }

            @Override
            public void remove(String packageName) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(""));
            }

            @Override
            public void clear() {
            }
        }, DEFAULT_VALID_TIME));
    }

    /**
     * Static accessor that lets the anonymous store reach the private getReminder.
     */
    public static final ApkReminder reminderOf(ApkRemindManager apkRemindManager) {
        return apkRemindManager.getReminder();
    }

    /**
     * In BACKGROUND mode, an event posted on the main thread is delivered on a background thread,
     * so the scan does not run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEventReceive(CleanEvent<Object> event) {
        Intrinsics.checkNotNullParameter(event, StringDecoder.decode(""));
        // All other event types are ignored.
        if (event.getType() == 104) {
            scanApks();
        }
    }

    @Override // apk.reminder.ApkReminder.RemindListener
    public void remind(CachedFileInfo apk) {
        Intrinsics.checkNotNullParameter(apk, StringDecoder.decode(""));
        // Every reminder goes to the one shared notifier, and each call replaces the previously
        // shown notification.
        ApkInstallNotifier.COMPANION.getInstance().showNotification(apk);
    }

    private final ApkReminder getReminder() {
        return (ApkReminder) reminderLazy.getValue();
    }

    public ApkRemindManager() {
        reminderLazy = LazyKt.lazy(new ReminderCreator());
        // Registration comes after reminderLazy is assigned, so an event delivered at once can
        // already reach getReminder.
        EventCenter.register(this);
    }
}
