/*
 * Loads installed-app records from a local database in a chosen sort order and hands them to an
 * AppDetailView, seeding the table when it is empty and refreshing sizes and last-use times
 * through a junk scan. loadList is the main entry point: it runs scanJunk first while
 * ActionTracker has not recorded action 18, or whenever the sort type is 3, and otherwise goes
 * straight to dispatchSort. scanJunk writes rows and then calls dispatchSort, which picks a DAO
 * query. Every query goes through subscribeList, which keeps only one live subscription in
 * disposable. Queries run on an io thread, and results arrive on the main thread.
 */
package app.clean.presenter;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.d.database.db.ExpressDatabase;
import com.d.database.entity.AppDetail;
import com.vallelia.cleaner.StringDecoder;
import com.rendador.appinfos.AppInfoCollector;
import com.app.common.util.PackageUtil;
import com.lorvono.junk.JunkScanner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.cleaner.cache.LookupTable;
import app.navigation.PermissionHelper;
import io.reactivex.Observable;
import app.tracker.ActionTracker;
import io.reactivex.schedulers.Schedulers;
import zw.base.BasePresenter;
import zw.view.AdHost;
import zw.view.AppDetailView;
import zw.reporting.UsageReporter;
import io.reactivex.disposables.Disposable;
import zw.scan.ScanEntry;
import zw.scan.PackageEntry;
import zw.scan.KsNativeWrapper;
import zw.scan.ScanGroup;
import zw.scan.ScanItem;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AppDetailPresenter extends BasePresenter<AppDetailView> implements AdHost {

    /**
     * Compiled once in the constructor and used only in subscribeList, where a matching package
     * name marks the app as system while UsageReporter is inactive.
     */
    private final Pattern pattern;
    private Context context;
    private PackageManager packageManager;
    /**
     * Subscription of the latest list query; subscribeList disposes it before it stores a new one.
     */
    private Disposable disposable;

    static {
        StringDecoder.decode("");
    }

    /**
     * The context stays for the presenter's lifetime because database, permission and
     * system-service lookups all go through it.
     */
    public AppDetailPresenter(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        pattern = Pattern.compile(StringDecoder.decode(""));
    }

    /**
     * Before the first query, disposable is null and nothing happens; a second call disposes the
     * same subscription again.
     */
    public void dispose()
    {
        if(disposable!=null){
            disposable.dispose();
        }
    }

    public void loadByRate()
    {
        if (PermissionHelper.hasPermissions(context)) {
            view.showPermView();
        } else {
            Observable<List<AppDetail>> allByName =  ExpressDatabase.getInstance(context).getAppDetailDao().getAllByRate();
            subscribeList(allByName);
        }
    }

    public void loadBySize()
    {
        if (PermissionHelper.hasPermissions(context)) {
            view.showPermView();
        } else {
            Observable<List<AppDetail>> allByName =  ExpressDatabase.getInstance(context).getAppDetailDao().getAllBySize();
            subscribeList(allByName);
        }
    }

    /**
     * When hasPermissions is true this reads the stored rows by name; otherwise loadList(0)
     * decides whether a scan runs first.
     */
    public void loadDefault() {
        if (PermissionHelper.hasPermissions(context)) {
            loadByName();
        } else {
            loadList(0);
        }
    }

    public void loadByDate() {
        Observable<List<AppDetail>> allByName =  ExpressDatabase.getInstance(context).getAppDetailDao().getAllByDate();
        subscribeList(allByName);
    }

    public void loadByName() {
        Observable<List<AppDetail>> allByName =  ExpressDatabase.getInstance(context).getAppDetailDao().getAllByName();
        subscribeList(allByName);
    }

    /**
     * Maps sort codes to queries: 1 is date, 2 is size and 3 is rate, and any other value,
     * including 0, is name; for example, dispatchSort(5) calls loadByName.
     */
    private void dispatchSort(int sortType) {
        if (sortType == 2) {
            loadBySize();
        } else if (sortType == 3) {
            loadByRate();
        } else if (sortType == 1) {
            loadByDate();
        } else {
            loadByName();
        }
    }

    /**
     * Example: with action 18 recorded, sortType 1 goes to dispatchSort(1) and then loadByDate;
     * without it, scanJunk(1) runs and ends in the same dispatchSort(1); sortType 3 scans either
     * way.
     */
    public void loadList(int sortType) {
        if (! ActionTracker.isRecorded(18)) {
            scanJunk(sortType);
        } else {
            if (sortType == 3) {
                scanJunk(sortType);
            } else {
                dispatchSort(sortType);
            }
        }
    }

    private void subscribeList(Observable<List<AppDetail>> allByName) {
        // the previous list's query stays live otherwise, and its later lists would replace this one
        dispose();
        disposable = allByName.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                if (list.size() == 0) {
                    // Nothing stored yet: fill the table from the installed packages
                    List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
                    // One row is inserted per installed package, and the loop skips this app's own
                    // package.
                    for (PackageInfo pkgInfo : installedPackages) {
                        if (pkgInfo.packageName.equals(context.getPackageName())) {
                            continue;
                        }
                        AppDetail appDetail = new AppDetail();
                        appDetail.setPkgName(pkgInfo.packageName);
                        appDetail.setInstallDate(pkgInfo.firstInstallTime);
                        appDetail.setLastUpdateTime(pkgInfo.lastUpdateTime);
                        appDetail.setAppName(PackageUtil.getAppLabel(pkgInfo.packageName));
                        appDetail.setCheck(false);
                        // The platform's system flag takes precedence over every other test.
                        if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                            appDetail.setIsSystem(true);
                        } else if (!UsageReporter.getInstance().isActive()){
                            appDetail.setIsSystem(
                                    (pattern.matcher(pkgInfo.packageName).matches())
                                    || System.currentTimeMillis() - pkgInfo.firstInstallTime > TimeUnit.DAYS.toMillis(50 * 60)
                                    || LookupTable.getFlags().contains(pkgInfo.packageName));
                        } else {
                            appDetail.setIsSystem(false);
                        }
                        // These inserts run inside the subscriber, which is on the main thread
                        // because of observeOn.
                        ExpressDatabase.getInstance(context).getAppDetailDao().insert(appDetail);
                    }
                    // Once this is recorded, later loadList calls skip the scan unless the sort
                    // type is 3.
                    ActionTracker.record(18);
                    // Re-queries by name, and that new subscribeList call disposes the current
                    // subscription.
                    loadByName();
                } else {
                    ((AppDetailView)view).showList(list);
                }
            });
    }

    /**
     * Hides the permission view, shows progress and starts a scan whose listener stores one
     * AppDetail per scanned package, then reloads in the requested order.
     */
    private void scanJunk(int sortType) {
        JunkScanner junkScanner = new JunkScanner(context);
        this.view.hidePermView();
        this.view.showProgress();

        junkScanner.setListener(new JunkScanner.EmptyScanListener() {
            @Override
            public void onResults(List<ScanGroup> items) {
                // The view may be detached by the time results arrive; in that case nothing is
                // stored and no CleanEvent is posted.
                if (view == null) {
                    return;
                }
                UsageStatsManager systemService = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));

                // Usage stats are aggregated from time 0 up to now and keyed by package name; they
                // override the last-use time below when an entry exists.
                Map<String, UsageStats> beforeQ = systemService.queryAndAggregateUsageStats(0, System.currentTimeMillis());
                // Only the first group is read: it is cast to KsNativeWrapper, and each of its
                // items is cast to PackageEntry.
                KsNativeWrapper group = (KsNativeWrapper) items.get(0);
                List<ScanItem> items1 = group.getItems();
                if (items1 != null) {
                    for (ScanItem item : items1) {
                        ScanEntry item1 = (PackageEntry) item;
                        AppDetail appDetail = AppInfoCollector.buildAppDetail(packageManager, item1.getPackageName());
                        // This is the fallback from PackageUtil, which the usage-stats value
                        // replaces when that package has an entry.
                        appDetail.setLastUseTime(PackageUtil.getLastUseTime(item1.getPackageName()));
                        appDetail.setSize(item1.getSize());
                        if (beforeQ.get(item1.getPackageName()) != null) {
                            appDetail.setLastUseTime(beforeQ.get(item1.getPackageName()).getLastTimeUsed());
                        }
                        // If insert throws any exception, the same record is written with
                        // updateItem instead.
                        try {
                            ExpressDatabase.getInstance(context).getAppDetailDao().insert(appDetail);
                        }catch (Exception e){
                            ExpressDatabase.getInstance(context).getAppDetailDao().updateItem(appDetail);
                        }

                    }
                    // Sorting and recording happen only when the group has an item list; when
                    // items1 is null, both are skipped, but the CleanEvent is still posted.
                    dispatchSort(sortType);
                    ActionTracker.record(18);

                }
                // Posted with code 514 after every result that reaches an attached view.
                EventCenter.post(new CleanEvent(514));
            }
        });
        // Results come back through onResults on the listener set above.
        junkScanner.loadResults();
    }

}
