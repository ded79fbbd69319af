/*
 * Keeps the process Application and forwards application callbacks to plug-in IAppLifecycle
 * objects named in the manifest. init, or else a reflective lookup in ensureInitialized, fills the
 * static app and instance behind every static getter. attachBaseContext must run first because it
 * loads the plug-ins; onCreate and the other callbacks then reach each plug-in in load order.
 * Loading can also store an AdWrapper policy in activityCount, and the value 1 installs
 * ActivityWatchdog.
 */
package com.rallebex.lib.app_proxy.app;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.vallelia.cleaner.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.config.PackageSuffixConfig;
import app.device.AppLogger;
import app.device.Bootstrap;

public class AppProxy implements IAppProxy {
    /**
     * Meta-data value that marks a manifest key as the class name of a plug-in to load; entries
     * with any other value are ignored.
     */
    private static final String metaDataValue;
    private static volatile AppProxy instance = null;
    private static volatile Application app = null;
    /**
     * Plug-ins in load order. The list stays null until the first class is accepted, and every
     * forwarding method skips a null list.
     */
    private List<IAppLifecycle> proxies;
    /**
     * Not a live count: loadProxies stores an AdWrapper policy here, and only the value 1 makes
     * registerLifecycleCallbacks install ActivityWatchdog.
     */
    private int activityCount;

    static {
        metaDataValue = StringDecoder.decode("");
        new HashMap<>();
    }

    private AppProxy() {
        this.activityCount = 0;
    }

    /**
     * Bootstrap.init runs before the null check, so it runs even when application is null. Each
     * call creates a fresh AppProxy, which has no plug-ins until its attachBaseContext runs.
     */
    public static void init(Application application) {
        Bootstrap.init();
        if (application == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            AppProxy.instance = new AppProxy();
            AppProxy.app = application;
        }
    }

    /**
     * Acts only while app is unset: it tries the reflective lookup, creates a fresh instance, and
     * throws a RuntimeException if no Application was found. Once app is set, later calls return
     * at once.
     */
    private static void ensureInitialized() {
        if (AppProxy.app == null) {
            AppProxy.app = findApplicationReflectively();
            instance = new AppProxy();
            if (AppProxy.app == null) {
                throw new RuntimeException(StringDecoder.decode(""));
            }
        }
    }

    public static final Application currentApp() {
        return getApplication();
    }

    /** Finds the Application instance through a reflection chain. */
    private static Application findApplicationReflectively() {
        try {
            // A static no-argument method yields a holder object, then a no-argument method on
            // that holder yields the Application.
            Class<?> holderClass = Class.forName(StringDecoder.decode(""));
            Object holder = holderClass.getMethod(StringDecoder.decode("")).invoke(null);
            Object application = holderClass.getMethod(StringDecoder.decode("")).invoke(holder);
            // A null result throws a NullPointerException that none of the catches below handle,
            // so it reaches the caller. The reflection failures that are caught print a stack
            // trace and return null, which ensureInitialized turns into a RuntimeException.
            if (application == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            return (Application) application;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike getProxy, returns the field without ensureInitialized, so it is null until init or a
     * getter has run.
     */
    public static final AppProxy getInstance() {
        return instance;
    }

    public static final IAppProxy getProxy() {
        ensureInitialized();
        return instance;
    }

    /**
     * Scans the manifest meta-data and loads each key whose value equals metaDataValue as a class.
     * The class is instantiated with its no-argument constructor and kept only if it implements
     * IAppLifecycle and passes the AdWrapper check. Keys naming missing classes are skipped, and a
     * failing constructor aborts the scan with a RuntimeException. A second call appends the same
     * classes again.
     */
    private void loadProxies() {
        try {
            String packageName = app.getPackageName();
            ApplicationInfo applicationInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) return;

            Set<String> names = metaData.keySet();

            for (String name : names) {
                Object value = metaData.get(name);
                if (metaDataValue.equals(value)) {
                    try {
                        Class<?> tempClass = Class.forName(name);
                        if (IAppLifecycle.class.isAssignableFrom(tempClass)) {
                            Object obj;
                            try {
                                obj = tempClass.newInstance();
                            } catch (InstantiationException e) {
                                throw new RuntimeException(StringDecoder.decode(""));
                            } catch (IllegalAccessException e) {
                                throw new RuntimeException(StringDecoder.decode(""));
                            }

                            IAppLifecycle proxy = (IAppLifecycle) obj;
                            if (obj == null) continue;

                            if (proxies == null)
                                proxies = new ArrayList<>();

                            // Without AdWrapper the plug-in is always kept.
                            if (!tempClass.isAnnotationPresent(AdWrapper.class)) {
                                proxies.add(proxy);
                                continue;
                            }

                            AdWrapper wrapper = tempClass.getAnnotation(AdWrapper.class);
                            // An empty AdWrapper value keeps the plug-in only when the app's
                            // package name equals PackageSuffixConfig.getBaseConfig().
                            if (TextUtils.isEmpty(wrapper.value())) {
                                if (packageName.equals(PackageSuffixConfig.getBaseConfig())) {
                                    proxies.add(proxy);
                                }
                            } else {
                                //is suffix name
                                String suffix = wrapper.isSubName() ? packageName + wrapper.value() : wrapper.value();
                                // Example: package com.example, value .ads and isSubName true give
                                // com.example.ads. The plug-in is kept only if the base config is
                                // com.example.ads, and because .ads differs from the package name,
                                // its policy goes into activityCount. With isSubName false, the
                                // value is compared as it stands.
                                if (suffix.equals(PackageSuffixConfig.getBaseConfig())) {
                                    proxies.add(proxy);

                                    if (!wrapper.value().equals(packageName)) {
                                        // When several accepted plug-ins reach this line, the last
                                        // one's policy wins.
                                        setActivityCount(wrapper.policy());
                                    }
                                }

                            }
                        }

                    } catch (ClassNotFoundException e) {
                        continue;
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
        } finally {
            // Runs whether the scan finished, returned early for missing meta-data, or failed, so
            // the watchdog decision is made once per load.
            registerLifecycleCallbacks();
        }
    }

    /**
     * Like the other forwarding methods, passes the call to each plug-in in load order and does
     * nothing before any plug-in is loaded.
     */
    @Override
    public void onProvideAssistData(Application.OnProvideAssistDataListener listener) {

        if (proxies != null) {
            for (int i = 0; i < proxies.size(); i++) {
                proxies.get(i).onProvideAssistData(listener);
            }
        }

    }

    @Override
    public void attachBaseContext(Context base) {
        // Loading must come first so plug-ins exist to receive the base context; this is the step
        // that fills proxies for every later forwarded call.
        loadProxies();
        if (proxies != null) {
            for (int i = 0; i < proxies.size(); i++) {
                proxies.get(i).attachBaseContext(base);
            }
        }
    }

    /**
     * currentApp and the static accessors below all route here, so each may trigger the reflective
     * lookup or throw when no Application can be found.
     */
    public static Application getApplication() {
        ensureInitialized();
        return app;
    }

    public static Application getContext() {
        return getApplication();
    }

    public static Application getApp() {
        return getApplication();
    }

    public static Application getAppContext() {
        return getApplication();
    }

    public PackageManager getPackageManager() {
        return getApplication().getPackageManager();
    }

    public String getString(int resId) {
        return getApplication().getString(resId);
    }

    @Override
    public Context getApplicationContext() {
        ensureInitialized();
        return app.getApplicationContext();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (proxies != null) {
            for (int i = 0; i < proxies.size(); i++) {
                proxies.get(i).onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onCreate() {

        if (proxies != null) {
            for (int i = 0; i < proxies.size(); i++) {
                proxies.get(i).onCreate();
            }
        }
    }

    @Override
    public void onLowMemory() {
        if (proxies != null) {
            for (int i = 0; i < proxies.size(); i++) {
                proxies.get(i).onLowMemory();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (proxies != null) {
            for (int i = 0; i < proxies.size(); i++) {
                proxies.get(i).onTrimMemory(level);
            }
        }
    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        if (proxies != null) {
            for (int i = 0; i < proxies.size(); i++) {
                proxies.get(i).registerComponentCallbacks(callback);
            }
        }
    }

    @Override
    public void onTerminate() {
        if (proxies != null) {
            for (int i = 0; i < proxies.size(); i++) {
                proxies.get(i).onTerminate();
            }
        }
    }

    /**
     * Logs the policy value and app, then installs ActivityWatchdog only when the policy is
     * exactly 1 and app is set; the default 0 installs nothing. Each load can install another
     * watchdog.
     */
    private void registerLifecycleCallbacks() {

        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + activityCount + "  " + app + "  false");

        if (activityCount == 1 && app != null) {
            app.registerActivityLifecycleCallbacks(new ActivityWatchdog());
        }
    }

    @Override
    public void unregisterAssistDataListener(Application.OnProvideAssistDataListener listener) {

        if (proxies != null) {
            for (int i = 0; i < proxies.size(); i++) {
                proxies.get(i).unregisterAssistDataListener(listener);
            }
        }
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        if (proxies != null) {
            for (int i = 0; i < proxies.size(); i++) {
                proxies.get(i).unregisterComponentCallbacks(callback);
            }
        }
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (proxies != null) {
            for (int i = 0; i < proxies.size(); i++) {
                proxies.get(i).unregisterActivityLifecycleCallbacks(callback);
            }
        }
    }

    private void setActivityCount(int policy) {
        activityCount = policy;
    }
}
