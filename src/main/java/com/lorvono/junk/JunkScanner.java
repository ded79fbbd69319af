/*
 * Scans for reclaimable storage and reports it as ScanGroup lists to a ScanListener. scan() first
 * tries ScanResultCache; otherwise it runs scanInstalledApps, then scanFiles, on the AdWrapper
 * executor and delivers the collected groups on the Bolts background executor. Progress and size
 * callbacks are posted through mainHandler, so the constructor must run on a thread that has a
 * Looper. The cancelled flag is shared by every scan loop, and cancel() also stops the wrapper's
 * executor. loadResults() is a separate per-app size scan whose groups go to CacheManager instead
 * of ScanResultCache.
 */
package com.lorvono.junk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import junk.cache.CacheManager;
import junk.cache.ScanResultCache;
import zw.pkgsize.PackageSizeCallback;
import zw.pkgsize.PackageSizeInfo;
import zw.pkgsize.PackageSizeLoader;
import zw.rules.AdContract;
import zw.rules.AdHost;
import zw.rules.JunkEntry;
import zw.scan.AdRequestInfo;
import zw.scan.ApkScanItem;
import zw.scan.GMNativeAdWrapper;
import zw.scan.GMNativeWrapper;
import zw.scan.GMSplashWrapper;
import zw.scan.KsNativeWrapper;
import zw.scan.KsSplashWrapper;
import zw.scan.PackageEntry;
import zw.scan.QqSplashWrapper;
import zw.scan.ScanEntry;
import zw.scan.ScanGroup;
import zw.scan.ScanItem;
import zw.scan.WindSplashWrapper;
import zw.tasks.AdWrapper;
import bolts.Continuation;
import bolts.Task;

public class JunkScanner {
    /**
     * Shared by all package-size callbacks and only changed under the JunkScanner.class lock.
     * Nothing in this class resets it, so the progress index keeps counting up across repeated
     * scans.
     */
    protected int scannedCount = 0;
    /**
     * Collects every non-empty group that scanInstalledApps and scanFiles produce, alongside the
     * caller's list. It is never cleared here, and scanAppSizes does not add to it.
     */
    protected List<ScanGroup> results;
    protected ScanListener listener;
    protected PackageManager packageManager;
    /**
     * Set only by cancel() and polled at the top of each scan loop. Nothing here clears it, so any
     * scan started after a cancel leaves its loops at once.
     */
    protected boolean cancelled;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this scanner, and
     * every listener callback except onResults runs there.
     */
    protected Handler mainHandler;
    protected Context context;
    protected ScanItem.SizeComparator sizeComparator;
    protected ItemComparator itemComparator;
    protected AdWrapper wrapper;

    public JunkScanner(Context context) {
        StringDecoder.decode("");
        this.sizeComparator = new ScanItem.SizeComparator();
        this.itemComparator = new ItemComparator();
        this.mainHandler = new Handler();
        this.context = context;
        this.results = new ArrayList<ScanGroup>();
        this.packageManager = context.getPackageManager();
        this.wrapper = new AdWrapper();
    }
    
    /**
     * Takes only the first directory from JunkUtils.findJunkDirs and returns with no status events
     * if there is none. It fills three groups: data directories whose name matches a loaded
     * AdHost, rule-listed files found inside each data directory, and the fixed file names of
     * GMSplashWrapper looked up directly under the data root. Each group is sorted by size and
     * added to both data and results only if it has items.
     */
    private void scanFiles(List<ScanGroup> data) {
        AdContract db = new AdContract(this.context);
        List<AdHost> rules = new ArrayList<AdHost>();

        List<String> dirs = JunkUtils.findJunkDirs(this.context);
        if (dirs.size() == 0) {
            return;
        }
        
        File androidData = new File(dirs.get(0));
        
        this.notifyStatus(3);
        
        final ScanGroup caches = new KsSplashWrapper();
        caches.setSelected(true);
            
        try {
            // If loading fails, the failure is logged and rules stays the empty list. The
            // host-name group then finds nothing, but the per-directory rule lookup below still
            // runs.
            rules = db.loadAll();
        } catch (Throwable e) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }

        this.notifyStatus(5);
        
        // find associated files
        final ScanGroup associated = new QqSplashWrapper();
        associated.setSelected(true);

        File[] appDataDirs = androidData.listFiles();
        // listFiles returns null when the path is not a readable directory, so that case is
        // treated as an empty directory.
        if (appDataDirs == null) appDataDirs = new File[0];
        for (File appDataDir : appDataDirs) {
            if (this.cancelled) {    
                break;
            }

            // The break after the first match means a data directory adds at most one item here,
            // even if several hosts share its name.
            for (AdHost info : rules) {
                if (this.cancelled) {    
                    break;
                }
                
                if (!info.getName().equals(appDataDir.getName())) {
                    continue;
                }

                ApkScanItem item = new ApkScanItem();
                item.setName(appDataDir.getName());
                item.addPath(appDataDir.getAbsolutePath());
                item.setSelected(true);

                caches.addItem(item);
                this.notifyTotalSize(item.getSize());
                break;
            }            
            
            // Rules are looked up by the directory name. A null result means no rules, and the
            // scan moves to the next directory.
            List<JunkEntry> appRules = db.findEntries(appDataDir.getName());
            if (appRules == null) {
                continue;
            }
            
            for (JunkEntry rule : appRules) {
                if (this.cancelled) {    
                    break;
                }
                
                ApkScanItem item = new ApkScanItem();
                item.setName(rule.getName());
                item.setSelected(true);

                List<String> files = rule.getFileNames();
                if (files != null) {
                    for (String file : files) {
                        File fileObj = new File(appDataDir, file);
                        if (fileObj.exists()) {
                            item.addPath(fileObj.getAbsolutePath());
                        }
                    }
                }

                // An item is kept only if at least one listed file exists. For example, a rule
                // naming files a and b where only b exists yields an item with one path.
                if (item.getPaths().size() > 0) {
                    associated.addItem(item);
                    this.notifyTotalSize(item.getSize());
                }
            }
        }
        
        this.notifyStatus(4);
                
        // look up the group's known file names in the data directory
        GMSplashWrapper unusedFiles = new GMSplashWrapper();
        unusedFiles.setSelected(true);

        String[] files = unusedFiles.getFileNames();
        for (String path : files) {
            if (this.cancelled) {    
                break;
            }
            
            File fileObj = new File(androidData, path);
            if (!fileObj.exists()) {
                continue;
            }
            
            ApkScanItem item = new ApkScanItem();
            item.setName(fileObj.getName());
            item.addPath(fileObj.getAbsolutePath());
            item.setSelected(true);
            unusedFiles.addItem(item);
            this.notifyTotalSize(item.getSize());
        }
        

        // Groups are appended in a fixed order: associated files, then matched data directories,
        // then known file names.
        if (associated.getItems().size() > 0) {
            Collections.sort(associated.getItems(), this.sizeComparator);
            data.add(associated);
            this.results.add(associated);
        }
        
        if (caches.getItems().size() > 0) {
            Collections.sort(caches.getItems(), this.sizeComparator);
            data.add(caches);
            this.results.add(caches);
        }        


        if (unusedFiles.getItems().size() > 0) {
            Collections.sort(unusedFiles.getItems(), this.sizeComparator);
            data.add(unusedFiles);
            this.results.add(unusedFiles);
        }
    }
    
    /**
     * Starts an asynchronous size load for every installed app except this one, then blocks on the
     * latch until each load has called back. Non-system apps that exist are split into a
     * cache-size group and a data-size group. An app can appear in both.
     */
    private void scanInstalledApps(List<ScanGroup> data) {
        this.notifyStatus(1);
        List<ApplicationInfo> apps = this.context.getPackageManager().getInstalledApplications(0);
        
        // this app's own package is skipped, so one callback fewer is expected
        final CountDownLatch countDown = new CountDownLatch(apps.size() - 1);
        
        final ScanGroup caches = new AdRequestInfo();
        caches.setSelected(true);

        final ScanGroup unusedApks = new GMNativeAdWrapper();
        unusedApks.setSelected(true);

        final int total = apps.size();
        final String packageName = this.context.getPackageName();
        PackageSizeLoader appAnalyzer = new PackageSizeLoader(this.context);

        for (final ApplicationInfo appInfo : apps) {
            if (this.cancelled) {    
                break;
            }
            
            if (appInfo.packageName.equals(packageName)) {
                continue;
            }

            appAnalyzer.load(appInfo, new PackageSizeCallback() {
                @Override
                public void onLoaded(PackageSizeInfo placeInfo, boolean exists) {
                    synchronized (JunkScanner.class) {        
                        JunkScanner.this.scannedCount += 1;
                                        
                        // FLAG_SYSTEM is a single positive bit, so this test passes only when the
                        // bit is clear.
                        if (exists && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                            // The progress size falls back to the data size when the cache is
                            // empty. For example, a cache of 0 and data of 5 MB reports 5 MB.
                            long size = placeInfo.cacheSize == 0 ? placeInfo.dataSize : placeInfo.cacheSize; 
                            JunkScanner.this.notifyItemFound(placeInfo.packageName,
                                    JunkScanner.this.scannedCount,
                                    total,
                                    size);
                            
                            if (placeInfo.cacheSize > 0) {
                                ScanEntry item = new WindSplashWrapper();
                                item.setSize(placeInfo.cacheSize);
                                item.setPackage(JunkScanner.this.packageManager, placeInfo.packageName);
                                item.setSelected(true);

                                caches.addItem(item);
                                JunkScanner.this.notifyTotalSize(item.getSize());
                            }
                            
                            if (placeInfo.dataSize > 0) {
                                ScanEntry item = new GMNativeWrapper();
                                item.setSize(placeInfo.dataSize);
                                item.setPackage(JunkScanner.this.packageManager, placeInfo.packageName);
                                item.setSelected(true);

                                unusedApks.addItem(item);
                                JunkScanner.this.notifyTotalSize(item.getSize());
                            }
                        }
                    }

                    // Counts down for every callback, including system or missing packages, so
                    // that await returns once all started loads have reported.
                    synchronized (countDown) {
                        countDown.countDown();
                    }
                }
            });
        }
        
        try {
            // On interrupt the wait is only logged, and the method goes on to publish whatever the
            // groups hold so far.
            countDown.await();
        } catch (InterruptedException e) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }

        if (caches.getItems().size() > 0) {
            Collections.sort(caches.getItems(), this.sizeComparator);
            data.add(caches);
            this.results.add(caches);
        }

        if (unusedApks.getItems().size() > 0) {
            Collections.sort(unusedApks.getItems(), this.sizeComparator);
            data.add(unusedApks);
            this.results.add(unusedApks);
        }        
    }
    
    // starts a scan without storing the results
    public void start() {
        this.scan(new ArrayList<ScanGroup>(), false);
    }
    
    public void setListener(ScanListener listener) {
        this.listener = listener;
    }
    
    /**
     * The cached path appends the cached groups to data and calls onResults only when a listener
     * is set. With no listener it adds nothing and calls nothing. A fresh scan chains the two
     * scanners on the wrapper's executor, so they run in sequence, not side by side.
     */
    public void scan(final List<ScanGroup> data, final boolean storeResults) {
        
        final ScanResultCache cache = ScanResultCache.getInstance();
        
        // reuse cached results while they are still valid and not empty
        if (!cache.isExpired() && cache.getEntries().size() > 0 && totalSize(cache.getEntries()) > 0) {

            // The cached delivery runs on the background executor and does not check cancelled, so
            // it can report results after cancel().
            Task.call(new Callable<Void>() {
                @Override
                public Void call() {

                    if (listener != null) { 
                        data.addAll(cache.getEntries());
                        listener.onResults(data);
                    }

                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);

            return;
        }

        
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                scanInstalledApps(data);
                
                return null;
            }
        }, this.wrapper.getExecutor()).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) {
                scanFiles(data);
                
                return null;    
            }    
        }, this.wrapper.getExecutor()).onSuccess(new Continuation<Object, Object>() {
            @Override
            public Object then(final Task<Object> task) {
                // Only callers passing true refresh the shared cache. start() passes false.
                if (storeResults) {
                    cache.updateEntries(data);
                }
                
                // Copied to a local so that a listener replaced between the null check and the
                // call cannot cause a null dereference.
                final ScanListener listener = JunkScanner.this.listener;
                if (listener != null) { 
                    listener.onResults(data);
                }
                
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Unlike scanInstalledApps, this includes this app's own package in the latch count. Its
     * callback counts down but is not counted or reported. Items are added unselected, sorted by
     * name, and the group is added even when empty.
     */
    private void scanAppSizes(List<ScanGroup> data) {
        List<ApplicationInfo> apps = this.context.getPackageManager().getInstalledApplications(0);
        
        final CountDownLatch countDown = new CountDownLatch(apps.size());

        final KsNativeWrapper caches = new KsNativeWrapper();
        caches.setSelected(false);

        final int total = apps.size();
        PackageSizeLoader appAnalyzer = new PackageSizeLoader(this.context);

        for (final ApplicationInfo appInfo : apps) {
            if (this.cancelled) {    
                break;
            }

            appAnalyzer.load(appInfo, new PackageSizeCallback() {
                @Override
                public void onLoaded(PackageSizeInfo placeInfo, boolean exists) {
                    synchronized (JunkScanner.class) {
                        // The own-package check is inside the class lock, so scannedCount grows
                        // only for other packages.
                        if (!JunkScanner.this.context.getPackageName().equals(placeInfo.packageName)) {
                            JunkScanner.this.scannedCount += 1;
                            JunkScanner.this.notifyItemFound(placeInfo.packageName,
                                    JunkScanner.this.scannedCount,
                                    total,
                                    placeInfo.size);
                        
                            if (exists && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                                ScanEntry item = new PackageEntry();
                                item.setSize(placeInfo.size);
                                item.setPackage(JunkScanner.this.packageManager, placeInfo.packageName);
                                item.setSelected(false);
    
                                caches.addItem(item);
                            }
                        }
                    }

                    synchronized (countDown) {
                        countDown.countDown();
                    }
                }
            });
        }
        
        try {
            countDown.await();
        } catch (InterruptedException e) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        
        // Sorts by name through itemComparator, while the other scans sort by size.
        Collections.sort(caches.getItems(), this.itemComparator);
        data.add(caches);
    }
    
    /**
     * Sums the sizes of all items across all groups. A null list gives 0, and so does a list of
     * empty groups, which is what makes scan() skip such a cache.
     */
    protected long totalSize(List<ScanGroup> items) {
        if (items == null) {
            return 0;    
        }
        
        long size = 0;

        for (ScanGroup group : items) {
            for (ScanItem item : group.getItems()) {
                size += item.getSize();
            }    
        }
        
        return size;
    }

    /**
     * Runs scanAppSizes on the wrapper's executor, then stores the result in CacheManager and
     * calls onResults on the background executor. A failed scan skips both, because onSuccess
     * passes the fault on.
     */
    public void loadResults() {
        final List<ScanGroup> data = new ArrayList<ScanGroup>();
        
        final CacheManager cache = CacheManager.getInstance();
        
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {

                scanAppSizes(data);
                
                return null;
            }
        }, this.wrapper.getExecutor()).onSuccess(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {

                cache.updateEntries(data);

                final ScanListener listener = JunkScanner.this.listener;
                if (listener != null) { 
                    listener.onResults(data);
                }

                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }
    
    /**
     * Status codes are sent in order 1 at the start of the app scan, then 3, 5 and 4 during the
     * file scan. Per-app progress also uses 1, with a name and counts filled in.
     */
    protected void notifyStatus(int status) {
        this.dispatchProgress(status, null, 0, 0, 0);
    }
    
    protected void notifyItemFound(String name,
            int index,
            int total,
            long size) {

        this.dispatchProgress(1,
                name,
                index,
                total,
                size);
    }
    
    /**
     * The listener is checked before posting and again inside the runnable. A listener cleared in
     * between receives nothing, and the post is skipped entirely when none is set.
     */
    protected void dispatchProgress(final int type,
            final String name,
            final int index,
            final int total,
            final long size) {

        if (this.listener != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    final ScanListener listener = JunkScanner.this.listener;
                    if (listener != null) {
                        listener.onProgress(type, name, index, total, size);
                    }
                }
            });
        }
    }
    
    /**
     * Each call carries the size of one newly found item, not a running total. The listener must
     * add them up itself.
     */
    protected void notifyTotalSize(final long size) {
        if (this.listener != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    final ScanListener listener = JunkScanner.this.listener;
                    if (listener != null) {
                        listener.onSize(size);
                    }
                }
            });
        }
    }
    
    /**
     * onCancelled is posted even if no scan is running. Any scan already in progress stops at its
     * next loop check, but the latch still waits for loads that have already started.
     */
    public void cancel() {
        this.cancelled = true;
        
        final AdWrapper wrapper = this.wrapper; 
        if (wrapper != null) {
            wrapper.cancel();
        }
        
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ScanListener listener = JunkScanner.this.listener;
                if (listener != null) {
                    listener.onCancelled();
                }
            }
        });
    }
    
    /**
     * The default methods are never called by this class; only the four abstract ones are.
     */
    public static interface ScanListener {
        public void onProgress(int status,
                String packageName,
                int index,
                int total,
                long size);
        
        public void onSize(long size);

        public void onResults(List<ScanGroup> groups);
        public void onCancelled();
        default void onLimitReached(int type, ScanGroup group) {}
        default void onScanDone(int type, ScanGroup group) {}
        default void onBatchReady(int type, ScanGroup group) {}
        default void onResult(int type, ScanGroup group) {}
    }
    
    /**
     * onResults stays abstract, so subclasses must handle results but can ignore progress, size
     * and cancellation.
     */
    public static abstract class EmptyScanListener implements ScanListener {
        @Override
        public void onProgress(int status,
                String packageName,
                int index,
                int total,
                long size) {}
        
        @Override
        public void onSize(long size) {}

        @Override
        public void onCancelled() {}
    }
    
    /**
     * Orders items by String.compareTo on their names, which is case-sensitive, so upper-case
     * names sort before lower-case ones.
     */
    final class ItemComparator implements Comparator<ScanItem>{

        @Override
        public int compare(ScanItem previous, ScanItem next) {
            return previous.getName().compareTo(next.getName());
        }
    }
}
