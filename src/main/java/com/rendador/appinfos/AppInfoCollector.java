/*
 * Records every installed app except this one in the local database and rebuilds the notification
 * whitelist from the current package list. `syncDatabase` walks the installed packages on the
 * calling thread. For each one it writes an `AppDetail` row with a system flag, and it gathers the
 * non-system or ignored packages into a map and the shared label cache. It then subscribes three
 * RxJava pipelines on io threads. Two delete `AppDetail` and whitelist rows whose package is
 * missing from that map, and the third inserts a whitelist entry for each package in it. State
 * lives in a lazily created singleton: the label cache, the ignored-package set and a compiled
 * package-name pattern.
 */
package com.rendador.appinfos;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.app.common.util.PackageUtil;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.AppDetail;
import com.d.database.entity.NotificationWhiteList;
import com.d.database.helper.data.WhiteListDataHelper;
import com.vallelia.cleaner.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.analytics.AppContext;
import app.cleaner.cache.LookupTable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import zw.reporting.UsageReporter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableOnSubscribe;

/**
 * Singleton that is obtained only through `getInstance`, because the constructor is private.
 */
public class AppInfoCollector {

    /**
     * Package name to display label, filled by `putAppName`. It is a concurrent map because it is
     * read through `getAppName` and `getAppNames` and written during `syncDatabase`.
     */
    private Map<String, String> appNames;
    /**
     * Packages that stay on the non-system path even when `FLAG_SYSTEM` is set. Entries are added
     * only in the constructor and only read afterwards.
     */
    private Set<String> ignoredPackages;

    /**
     * Used with `matches()`, so the whole package name must match, not just a prefix.
     */
    private final Pattern systemPattern;

    private AppInfoCollector() {
        appNames = new ConcurrentHashMap<>();
        ignoredPackages = new HashSet<>();
        // Five decoded entries go into a set, so any repeated values collapse into one.
        ignoredPackages.add(StringDecoder.decode(""));
        ignoredPackages.add(StringDecoder.decode(""));
        ignoredPackages.add(StringDecoder.decode(""));
        ignoredPackages.add(StringDecoder.decode(""));
        ignoredPackages.add(StringDecoder.decode(""));
        systemPattern = Pattern.compile(StringDecoder.decode(""));
    }

    /**
     * `volatile` makes a thread that sees a non-null reference also see the fully constructed
     * object.
     */
    private static volatile AppInfoCollector instance = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from both constructing it.
     */
    public static AppInfoCollector getInstance() {
        if (instance == null) {
            synchronized (AppInfoCollector.class) {
                if (instance == null) {
                    instance = new AppInfoCollector();
                }
            }
        }
        return instance;
    }

    public void
    syncDatabase() {
        final PackageManager packageManager = AppContext.context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        // Keys are the packages treated as user apps. Both cleanup pipelines delete any row whose
        // package is not a key here.
        final Map<String, NotificationWhiteList> currentApps = new HashMap<>();

        for (PackageInfo packageInfo : installedPackages) {
            // The running app itself gets no row, no label and no whitelist entry.
            if (AppContext.context.getPackageName().equals(packageInfo.packageName)) {
                continue;
            }

            AppDetail appDetail = buildAppDetail(packageManager, packageInfo.packageName);

            // An ignored package falls to the else branch even when flagged system, so it is
            // recorded like a user app.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0
                && !ignoredPackages.contains(packageInfo.packageName)) {
                // Mark this app as system
                appDetail.setIsSystem(true);
            } else {
                // Record current apps
                currentApps.put(packageInfo.packageName,
                        buildWhiteListEntryFromInfo(packageManager, packageInfo));
                // Put apps to mapping
                putAppName(packageInfo.packageName, getAppLabel(packageManager, packageInfo.packageName));
                // The heuristic applies only while `UsageReporter` is inactive; otherwise the app
                // is marked non-system. For example, a first install 3001 days ago exceeds 3000 ×
                // 86,400,000 = 259,200,000,000 ms, so the app is marked system.
                if (!UsageReporter.getInstance().isActive()) {
                    boolean isSystem =
                            systemPattern.matcher(packageInfo.packageName).matches()
                            // Installed more than 3000 days ago
                            || System.currentTimeMillis() - packageInfo.firstInstallTime > TimeUnit.DAYS.toMillis(3000L)
                            || LookupTable.getFlags().contains(packageInfo.packageName);

                    appDetail.setIsSystem(isSystem);
                } else {
                    appDetail.setIsSystem(false);
                }
            }
            // Save app info to database
            ExpressDatabase.getInstance(AppContext.context)
                    .getAppDetailDao().insertIgnore(appDetail);
        }

        // `flatMap` splits each emitted list into single rows. The filter keeps rows whose package
        // is not a key of `currentApps`, and `onNext` deletes them on an io thread.
        ExpressDatabase.getInstance(AppContext.context).getAppDetailDao().getAllByName()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<AppDetail>, ObservableSource<AppDetail>>() {
                    @Override
                    public ObservableSource<AppDetail> apply(List<AppDetail> list)
                        throws Exception {
                        return Observable.fromIterable(list);
                    }
                })
                .filter(new Predicate<AppDetail>() {
                    @Override
                    public boolean test(AppDetail appDetail) throws Exception {
                        return !currentApps.containsKey(appDetail.getPkgName());
                    }
                })
                .subscribe(new Observer<AppDetail>() {

            // Kept so that `onComplete` can dispose the subscription.
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable disposable) {
                this.disposable = disposable;
            }

            @Override
            public void onNext(AppDetail appDetail) {
                // Delete apps that are no longer installed
                ExpressDatabase.getInstance(AppContext.context).getAppDetailDao()
                        .deleteAppInfoByPkgName(appDetail.getPkgName());

            }

            @Override
            public void onError(Throwable throwable) {
                // An error takes the completion path, so it only disposes the subscription and is
                // otherwise not reported.
                onComplete();
            }

            @Override
            public void onComplete() {
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        });


        // Same cleanup applied to the whitelist table. `getAll()` is converted to an `Observable`
        // so it can share the flatten, filter and delete shape used above.
        ExpressDatabase.getInstance(AppContext.context).getWhiteListDao()
                .getAll()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<NotificationWhiteList>, ObservableSource<NotificationWhiteList>>() {
                    @Override
                    public ObservableSource<NotificationWhiteList> apply(List<NotificationWhiteList> whiteLists)
                        throws Exception {
                        return Observable.fromIterable(whiteLists);
                    }
                })
                .filter(new Predicate<NotificationWhiteList>() {
                    @Override
                    public boolean test(NotificationWhiteList whiteList) throws Exception {
                        return !currentApps.containsKey(whiteList.getPackageName());
                    }
                })
                .subscribe(new Observer<NotificationWhiteList>() {

                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                    }

                    @Override
                    public void onNext(NotificationWhiteList whiteList) {
                        // Delete entries of apps that are no longer installed
                        ExpressDatabase.getInstance(AppContext.context).getWhiteListDao()
                                .delete(whiteList);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                });


        // Inserts whitelist entries for the current package list. Because of `subscribeOn`, this
        // runs on an io thread after `syncDatabase` has already returned.
        Observable.fromIterable(installedPackages)
                .filter(new Predicate<PackageInfo>() {
                    @Override
                    public boolean test(PackageInfo packageInfo) throws Exception {
                        // The exact inverse of the system test in the loop, so it selects the same
                        // packages that were put into `currentApps`.
                        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0
                            || ignoredPackages.contains(packageInfo.packageName);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<PackageInfo, ObservableSource<NotificationWhiteList>>() {
                    @Override
                    public ObservableSource<NotificationWhiteList> apply(final PackageInfo packageInfo)
                        throws Exception {
                        // Emits one whitelist entry per package and then completes. For this app's
                        // own package the emitter stays silent, so nothing is inserted for it.
                        return Observable.create(new ObservableOnSubscribe<NotificationWhiteList>() {
                            @Override
                            public void subscribe(ObservableEmitter<NotificationWhiteList> emitter) throws Exception {
                                if (!AppContext.context.getPackageName().equals(packageInfo.packageName)) {
                                    emitter.onNext(buildWhiteListEntryFromInfo(packageManager, packageInfo));
                                    emitter.onComplete();
                                }
                            }
                        });
                    }
                })
                .forEach(list -> ExpressDatabase.getInstance(AppContext.context).getWhiteListDao()
                        .insertAll(list));
    }

    /**
     * Loads the label through a fresh package lookup. If the package is not found, for example
     * because it was removed after listing, the package name itself is returned as the label.
     */
    public static String getAppLabel(PackageManager manager, String packageName) {
        try {
            return manager.getPackageInfo(packageName, 0).applicationInfo.loadLabel(manager).toString();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return packageName;
    }

    /**
     * The check flag is the opposite of whitelist membership: a package that `WhiteListDataHelper`
     * reports as whitelisted gets `check` false.
     */
    public NotificationWhiteList buildWhiteListEntry(PackageManager manager, String packageName) {
        NotificationWhiteList whiteList = new NotificationWhiteList();
        whiteList.setPackageName(packageName);
        whiteList.setAppName(getAppLabel(manager, packageName));
        whiteList.setCheck(!WhiteListDataHelper.getInstance().isInWhiteList(packageName));
        return whiteList;
    }

    /**
     * `synchronized` makes the contains-then-put step atomic, so the first label stored for a
     * package wins. For example, `putAppName("a","X")` followed by `putAppName("a","Y")` leaves
     * "X".
     */
    public synchronized void putAppName(String packageName, String appName) {
        if (!appNames.containsKey(packageName)) {
            appNames.put(packageName, appName);
        }
    }

    /**
     * Returns null for a package that was never recorded, including any package that only took the
     * system branch during sync.
     */
    public String getAppName(String pkgName) {
        return appNames.get(pkgName);
    }

    /**
     * Returns the live concurrent map, so callers see later additions and can change it.
     */
    public Map<String, String> getAppNames() {
        return appNames;
    }

    /**
     * Keys the entry by `applicationInfo.packageName`, then defers to `buildWhiteListEntry` for
     * the label and check flag.
     */
    private NotificationWhiteList buildWhiteListEntryFromInfo(PackageManager manager, PackageInfo packageInfo) {
        return buildWhiteListEntry(manager, packageInfo.applicationInfo.packageName);
    }

    /**
     * Name, install date and update time come from `PackageUtil` lookups by package name. The
     * system flag is left for the caller to set.
     */
    public static AppDetail buildAppDetail(PackageManager manager, String packageName) {
        AppDetail appDetail = new AppDetail();
        appDetail.setPkgName(packageName);
        appDetail.setAppName(PackageUtil.getAppLabel(packageName));
        appDetail.setInstallDate(PackageUtil.getFirstInstallTime(packageName));
        appDetail.setLastUpdateTime(PackageUtil.getLastUpdateTime(packageName));
        return appDetail;
    }

}
