/*
 * Runs five file scanners together for one junk scan and merges their results into one list. Each
 * scanner reports to its own listener, and each listener adds a fixed weight to a shared step
 * counter. All five listeners append to the same results list and register their items with
 * JunkCleanManager under their own category. Once the counter reaches the total weight, the
 * combined list goes to JunkCleanManager and to the registered ProgressListener. startScan must
 * run before any callback arrives, because it creates the results list and resets the counter.
 */
package zw.scan;

import android.content.Context;
import android.util.Log;

import com.app.common.util.SingletonHolder;
import com.vallelia.cleaner.StringDecoder;
import java.util.ArrayList;
import java.util.List;
import app.cleaner.scan.BackupFileScanner;
import app.cleaner.scan.FileScanTask;
import app.cleaner.scan.ListedFileScanner;
import app.cleaner.scan.ResidualFileScanner;
import app.cleaner.scan.TempFileScanner;
import app.analytics.AppContext;
import junk.cache.JunkCleanManager;
import zw.listener.ProgressListener;
import zw.scan.ScanGroup;
import app.tracker.ActionTracker;

public class JunkScanner {
    private static final String logTag = null;
    /**
     * Creates the single instance lazily on first use; getInstance returns it through this holder.
     */
    private static final SingletonHolder<JunkScanner> instanceHolder = new SingletonHolder<JunkScanner>() {
        @Override
        protected JunkScanner create() {
            return new JunkScanner();
        }
    };
    /**
     * Replaced by a fresh empty list on each startScan call. All five listeners append to it, and
     * the same list object is passed to dispatchItems.
     */
    private List<ScanGroup> results;
    private ProgressListener progressListener;
    /**
     * Sum of the weights of the listeners that have delivered results in the current scan;
     * startScan resets it to zero.
     */
    private int completedSteps = 0;
    private FileScanTask fileScanner;
    private TempFileScanner cleaner;
    private BackupFileScanner backupScanner;
    private ListedFileScanner listedScanner;
    private ResidualFileScanner thumbnailLoader;
    private Context context;

    /**
     * Attached to TempFileScanner in startScan. Its weight, 6, is both the counter increment and
     * the first argument it forwards to the ProgressListener in onProgress and onStatus.
     */
    private final com.lorvono.junk.JunkScanner.ScanListener cacheListener =
            new com.lorvono.junk.JunkScanner.EmptyScanListener() {

        @Override
        public void onProgress(int step, String scanning, int remaining, int sizeMB, long id) {
            if (JunkScanner.this.progressListener != null) {
                JunkScanner.this.progressListener.onProgress(6, id);
            }
        }

        @Override
        public void onResults(List<ScanGroup> items) {
            Log.d(
                logTag,
                StringDecoder.decode("")
            );
            if (JunkScanner.this.progressListener != null) {
                JunkScanner.this.progressListener.onStatus(6);
            }
            // Items are appended and registered before the counter is bumped, so when isDone turns
            // true the dispatched list already holds them.
            JunkScanner.this.results.addAll(items);
            JunkCleanManager.getInstance().addCacheItems(items);
            JunkScanner.this.addProgress(6);
            if (JunkScanner.this.isDone()) {
                JunkScanner.this.dispatchItems(JunkScanner.this.results);
            }
        }

        @Override
        public void onCancelled() {}
    };

    /**
     * Attached to FileScanTask with weight 7. Unlike the cache listener, it forwards no progress
     * or status to the ProgressListener.
     */
    private final com.lorvono.junk.JunkScanner.ScanListener apkListener =
            new com.lorvono.junk.JunkScanner.EmptyScanListener() {

        @Override
        public void onResults(List<ScanGroup> items) {
            Log.d(
                logTag,
                StringDecoder.decode("")
            );
            JunkScanner.this.results.addAll(items);
            JunkCleanManager.getInstance().addApkItems(items);
            JunkScanner.this.addProgress(7);
            if (JunkScanner.this.isDone()) {
                JunkScanner.this.dispatchItems(JunkScanner.this.results);
            }
        }

        @Override
        public void onProgress(int step, String scanning, int remaining, int sizeMB, long id) {}

        @Override
        public void onCancelled() {}
    };

    /**
     * Attached to BackupFileScanner with weight 8. It only stores its items and advances the
     * counter.
     */
    private final com.lorvono.junk.JunkScanner.ScanListener tempListener =
            new com.lorvono.junk.JunkScanner.EmptyScanListener() {

        @Override
        public void onResults(List<ScanGroup> items) {
            JunkScanner.this.results.addAll(items);
            JunkCleanManager.getInstance().addTempItems(items);
            JunkScanner.this.addProgress(8);
            if (JunkScanner.this.isDone()) {
                JunkScanner.this.dispatchItems(JunkScanner.this.results);
            }
        }

        @Override
        public void onProgress(int step, String scanning, int remaining, int sizeMB, long id) {}

        @Override
        public void onCancelled() {}
    };

    /**
     * Attached to ResidualFileScanner with weight 10. onSize ignores the reported size.
     */
    private final com.lorvono.junk.JunkScanner.ScanListener sizeListener = new com.lorvono.junk.JunkScanner.EmptyScanListener() {
        @Override
        public void onSize(long size) {

        }

        @Override
        public void onResults(List<ScanGroup> items) {
            if (progressListener != null) {
                progressListener.onStatus(10);
            }
            results.addAll(items);
            JunkCleanManager.getInstance().addBackupItems(items);
            addProgress(10);
            if (isDone()) {
                dispatchItems(results);
            }
        }

        @Override
        public void onProgress(int step, String scanning, int remaining, int sizeMB, long id) {
            if (progressListener != null) {
                progressListener.onProgress(10, id);
            }
        }

        @Override
        public void onCancelled() {}
    };

    /**
     * Attached to ListedFileScanner with weight 15, the largest share of the 46 total.
     */
    private final com.lorvono.junk.JunkScanner.ScanListener mediaListener = new com.lorvono.junk.JunkScanner.EmptyScanListener() {
        @Override
        public void onProgress(int step, String scanning, int remaining, int sizeMB, long id) {
            if (progressListener != null) {
                progressListener.onProgress(15, id);
            }
        }

        @Override
        public void onResults(List<ScanGroup> items) {
            if (progressListener != null) {
                progressListener.onStatus(15);
            }
            results.addAll(items);
            JunkCleanManager.getInstance().addMediaItems(items);
            addProgress(15);
            // For example, if cache (6), apk (7), temp (8) and size (10) have reported, the
            // counter is 31 and isDone is false. This result adds 15 to reach 46, so this callback
            // is the one that dispatches.
            if (isDone()) {
                dispatchItems(results);
            }
        }

        @Override
        public void onCancelled() {}
    };

    // 46 is the sum of the step weights of the five registered scanners (6 + 7 + 8 + 10 + 15)
    private boolean isDone() {
        return 46 <= completedSteps;
    }

    /**
     * Private so instances come only from the singleton holder. It captures the application
     * context that startScan hands to every scanner it creates.
     */
    private JunkScanner() {
        new com.lorvono.junk.JunkScanner.EmptyScanListener() {
            @Override
            public void onResults(List<ScanGroup> items) {
                JunkScanner.this.results.addAll(items);
                JunkCleanManager.getInstance().addResidualItems(items);
                JunkScanner.this.addProgress(9);
                if (JunkScanner.this.isDone()) {
                    JunkScanner.this.dispatchItems(JunkScanner.this.results);
                }
            }

            @Override
            public void onProgress(int step, String scanning, int remaining, int sizeMB, long id) {}

            @Override
            public void onCancelled() {}
        };
        context = AppContext.context;
    }

    public static JunkScanner getInstance() {
        return instanceHolder.get();
    }

    private void addProgress(int progress) {
        completedSteps += progress;
    }

    /**
     * Records action 14, resets the counter and the results list, and builds new scanners each
     * time. The reset has to come before any start call so callbacks from the new run never hit a
     * stale list or a leftover count.
     */
    public void startScan() {
        ActionTracker.record(14);
        completedSteps = 0;
        results = new ArrayList<ScanGroup>();
        fileScanner = new FileScanTask(context);
        fileScanner.setListener(apkListener);
        cleaner = new TempFileScanner(context);
        cleaner.setListener(cacheListener);
        backupScanner = new BackupFileScanner(context);
        backupScanner.setListener(tempListener);
        thumbnailLoader = new ResidualFileScanner(context);
        thumbnailLoader.setListener(sizeListener);
        listedScanner = new ListedFileScanner(context);
        listedScanner.setListener(mediaListener);
        // All listeners are attached before the first start call, so results from a fast scanner
        // cannot be missed. The start order differs from the construction order.
        cleaner.start();
        thumbnailLoader.start();
        fileScanner.start();
        backupScanner.start();
        listedScanner.start();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * The null checks are needed because the scanner fields stay null until startScan first runs.
     * The listeners' onCancelled does nothing, so the counter stays below 46 and onDone is not
     * called unless all five scanners still deliver results.
     */
    public void cancel() {
        for (com.lorvono.junk.JunkScanner scanner : new com.lorvono.junk.JunkScanner[] {
                fileScanner, cleaner, backupScanner, thumbnailLoader, listedScanner}) {
            if (scanner != null) {
                scanner.cancel();
            }
        }
    }

    /**
     * Gives the combined list to JunkCleanManager as a whole, on top of the per-category calls
     * made in each listener. It then passes the same list to onDone if a listener is set.
     */
    private void dispatchItems(List<ScanGroup> junkList) {
        JunkCleanManager.getInstance().addItems(junkList);
        if (progressListener != null) {
            progressListener.onDone(junkList);
        }
    }
}
