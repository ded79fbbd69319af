package com.rallebex.lib.app_proxy.app;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

/** The Application callbacks that AppProxy hands on to each plug-in named in the manifest. */
public interface IAppLifecycle {

    void onProvideAssistData(Application.OnProvideAssistDataListener listener);

    void attachBaseContext(Context base);

    void onConfigurationChanged(Configuration newConfig);

    void onCreate();

    void onLowMemory();

    void onTrimMemory(int level);

    void registerComponentCallbacks(ComponentCallbacks callback);

    void onTerminate();

    void unregisterAssistDataListener(Application.OnProvideAssistDataListener listener);

    void unregisterComponentCallbacks(ComponentCallbacks callback);

    void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);
}
