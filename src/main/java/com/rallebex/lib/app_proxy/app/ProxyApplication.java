package com.rallebex.lib.app_proxy.app;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/** Base Application: sets up AppProxy and hands each callback on to it. */
public class ProxyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppProxy.init(this);
        AppProxy.getProxy().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppProxy.getProxy().onCreate();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppProxy.getProxy().onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppProxy.getProxy().onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppProxy.getProxy().onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppProxy.getProxy().onTerminate();
    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        super.registerComponentCallbacks(callback);
        AppProxy.getProxy().registerComponentCallbacks(callback);
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        super.unregisterComponentCallbacks(callback);
        AppProxy.getProxy().unregisterComponentCallbacks(callback);
    }

    @Override
    public void registerOnProvideAssistDataListener(OnProvideAssistDataListener listener) {
        super.registerOnProvideAssistDataListener(listener);
        AppProxy.getProxy().onProvideAssistData(listener);
    }

    @Override
    public void unregisterOnProvideAssistDataListener(OnProvideAssistDataListener listener) {
        super.unregisterOnProvideAssistDataListener(listener);
        AppProxy.getProxy().unregisterAssistDataListener(listener);
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.unregisterActivityLifecycleCallbacks(callback);
        AppProxy.getProxy().unregisterActivityLifecycleCallbacks(callback);
    }
}
