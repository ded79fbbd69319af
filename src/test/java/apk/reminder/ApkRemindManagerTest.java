package apk.reminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.privitro.ApkCacheCleaner;
import com.privitro.ApkCacheCleaner.CachedFileInfo;
import com.privitro.sdk.ItemStore;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.sdk.TimedEntry;
import com.cc.service.CoreService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.storage2.StoreRegistry;
import zw.cache.CacheActions;
import zw.event.CleanEvent;
import zw.event.EventCenter;

@RunWith(RobolectricTestRunner.class)
public class ApkRemindManagerTest {

    private final Application ctx = RuntimeEnvironment.getApplication();
    // the notifier is made once a process, with the Application of its first use
    private final NotificationManager nm = (NotificationManager) ApkInstallNotifier.COMPANION.getInstance()
            .getContext().getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void noFilesSeenYet() throws Exception {
        // scans that earlier tests' events left queued run first
        CountDownLatch done = new CountDownLatch(1);
        PriviTroSdk.retrievalApksInInnerFile(new TimedEntry(new ItemStore() {
            public Set<CachedFileInfo> filterItems(Set<? extends CachedFileInfo> items) {
                return null;
            }

            public void remove(String tag) {
                done.countDown();
            }

            public boolean containsAll(Set<? extends CachedFileInfo> items) {
                done.countDown();
                return false;
            }

            public void clear() {
                done.countDown();
            }
        }, 0));
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        StoreRegistry.getProcessStore().putString(ApkCacheCleaner.KEY_CACHED_FILES, "");
        StoreRegistry.getProcessStore().putString(ApkCacheCleaner.KEY_PENDING_FILES, "");
        nm.cancel(152);
    }

    private File write(String name) throws Exception {
        File f = new File(ctx.getExternalFilesDir(""), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[name.length()]);
        }
        return f;
    }

    /** Posts CleanEvent 104 and waits until the scan has stored the files it found; answers their paths. */
    private String scan() throws Exception {
        EventCenter.post(new CleanEvent(104));
        long end = System.currentTimeMillis() + 20000;
        Set<CachedFileInfo> found;
        while ((found = PriviTroSdk.getNewRetrievalApksSet()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return String.valueOf(found);
    }

    private Notification waitForReminder(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (shadowOf(nm).getNotification(152) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(nm).getNotification(152);
    }

    @Test
    public void cleanEvent104FindsApkFilesAndPostsTheInstallReminder() throws Exception {
        write("notes.apk");
        assertTrue(scan().contains("notes.apk"));
        write("maps.apk");
        EventCenter.post(new CleanEvent(104));
        Notification reminder = waitForReminder(20000);
        assertNotNull(reminder);
        ShadowPendingIntent tap = shadowOf(reminder.contentIntent);
        assertTrue(tap.isServiceIntent());
        assertEquals(CoreService.class.getName(), tap.getSavedIntent().getComponent().getClassName());
        assertEquals(ctx.getPackageName() + "_" + CacheActions.APK_REMINDER_ACTION, tap.getSavedIntent().getAction());
    }

    @Test
    public void aFileIsReportedOnceAndOldFilesNotAtAll() throws Exception {
        write("notes.apk");
        write("old.apk").setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        String found = scan();
        assertTrue(found, found.contains("notes.apk"));
        assertFalse(found, found.contains("old.apk"));
        EventCenter.post(new CleanEvent(104));
        assertNull(waitForReminder(2000));
    }
}
