/*
 * Keeps a single app-wide sync controller that decides when a remote config sync may start and
 * records how each attempt ends. refresh() gates on the in-flight flag, a 20-minute cooldown since
 * the last success and a 20-second backoff after a failure, then starts a DataUpdater and an APK
 * update check. Completion arrives as a DownloadNotifyEvent over EventBus, or through direct
 * calls, and onSyncFinished clears the flag. A success persists the time through PrefsStore so the
 * cooldown holds across restarts. A failure stamps the time that drives the backoff.
 */
package app.config3;

import android.content.Context;

import app.storage3.PrefsStore;
import app.upgrade.ApkUpdater;
import com.vallelia.cleaner.StringDecoder;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyncManager {
    private static SyncManager instance = null;
    private Context context;

    private DataStore dataStore;
    private ConfigDownloader downloader;
    public boolean syncing;


    private SyncManager(Context context) {
        this.context = context.getApplicationContext();
        dataStore = new DataStore(this.context);
        downloader = new ConfigDownloader(this.context);
        syncing = false;

        // Registering here makes this instance receive the @Subscribe events for the rest of the
        // process.
        EventBus.getDefault().register(this);
        // Restores the persisted last-success time so the cooldown carries over from earlier runs.
        lastSyncMillis = PrefsStore.getLong(StringDecoder.decode(""));
    }

    public static synchronized SyncManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SyncManager.class) {
                if (instance == null) {
                    instance = new SyncManager(context);
                }
            }
        }
        return instance;
    }

    private static final String LAST_SYNC_KEY = StringDecoder.decode("");
    private static final long cooldownMillis = TimeUnit.MINUTES.toMillis(20);
    private long lastFailureMillis = 0;
    private long lastSyncMillis;

    public void refresh() {
        if (syncing) {
            return;
        }
        long current = System.currentTimeMillis();

        // Also sync when the clock was set back.
        if (lastSyncMillis > current
                || current - lastSyncMillis > cooldownMillis) {
            // Backoff after a failure: a failure at time t blocks refresh until t+20000 ms, so a
            // call at t+5000 returns and one at t+25000 proceeds. With lastFailureMillis at 0 the
            // difference is large, so this never blocks.
            if (current - lastFailureMillis > 0
                    && current - lastFailureMillis < 20 * 1000) {
                return;
            }

            lastFailureMillis = 0;
            syncing = true;

            try {
                // A RuntimeException thrown here ends the attempt as failed at once. Otherwise the
                // result arrives later as a DownloadNotifyEvent.
                new DataUpdater().startUpdate();
            } catch (RuntimeException e) {
                // no self config (or its URL): this sync has failed
                onSyncFinished(false);
            }

            // Runs whenever a sync attempt starts, including one that just failed in the catch
            // above.
            ApkUpdater.getInstance().checkUpdate();
        }
    }

    /**
     * When the data store reports nothing downloaded for this downloader, clears the in-flight
     * flag and stamps the current time as a successful sync.
     */
    void startIfNeeded() {
        if (!dataStore.isDownloaded(downloader)) {
            onSyncFinished(true);
        }
    }

    void saveLastSyncTime() {
        lastSyncMillis = System.currentTimeMillis();
        PrefsStore.putLong(LAST_SYNC_KEY, lastSyncMillis);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDataDownloadNotifyEvent(DownloadNotifyEvent evt) {
        // Only type 1 events are handled. Among those, a count above zero counts as success and
        // zero or below as failure.
        if (evt.type == 1) {
            if (evt.count > 0) {
                // 更新成功
                onSyncFinished(true);
            } else {
                onSyncFinished(false);
            }
        }
    }

    /**
     * Zeroing the time makes the next refresh() pass the cooldown check, because current - 0
     * exceeds 20 minutes.
     */
    public void reset() {
        lastSyncMillis = 0;
        PrefsStore.putLong(LAST_SYNC_KEY, 0);
    }

    /**
     * Each attempt must end here, or the syncing flag stays true and every later refresh() returns
     * early.
     */
    void onSyncFinished(boolean success) {
        syncing = false;
        if (success) {
            saveLastSyncTime();
        } else {
            lastFailureMillis = System.currentTimeMillis();
        }
    }

    /**
     * Delegates to ConfigLoader, which also backs readJson below.
     */
    public InputStream openStream(String name) {
        return ConfigLoader.openConfig(name);
    }

    public <T> T readJson(String name, Type c) {
        return ConfigLoader.loadConfig(name, c);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateNotifyEvent(SyncManager.UpdateEvent evt) {
    }

    public static class UpdateEvent {
        public String message;

        public UpdateEvent(String s) {
            message = s;
        }
    }

    public static class DownloadNotifyEvent {
        public int type = 0;
        public int count = 0;

        DownloadNotifyEvent(int type, int count) {
            this.type = type;
            this.count = count;
        }
    }
}
