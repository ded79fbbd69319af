/*
 * Keeps one process-wide builder that stores a PackageListener. initialize creates it lazily with
 * double-checked locking, sets up AppContext with the given context, starts the PackageReceiver
 * singleton and returns the builder, so callers chain setListener and then build. build only
 * validates that a listener was set and throws otherwise, while getListener returns whatever
 * listener the shared builder currently holds.
 */
package com.pl.packagelistener;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;
import zw.listener.PackageListener;
import app.analytics.AppContext;
import app.draritor.PackageReceiver;

public class PackageListenerManager {
    private static PackageListenerBuilder instance;

    public static class PackageListenerBuilder {
        PackageListener listener;

        public PackageListenerBuilder setListener(PackageListener listener) {
            this.listener = listener;
            return this;
        }

        public PackageListenerBuilder build() throws Exception {
            PackageListenerManager.ensureInitialized();
            return this;
        }
    }

    /**
     * Synchronized so that callers reaching the builder through getListener cannot create two
     * instances; if initialize never ran, getListener gets a fresh builder and returns null.
     */
    private static synchronized PackageListenerBuilder getInstance() {
        if (instance == null) {
            instance = new PackageListenerBuilder();
        }
        return instance;
    }

    static void ensureInitialized() throws Exception {
        verifyInitialized();
    }

    public static PackageListener getListener() {
        return getInstance().listener;
    }

    private static void verifyInitialized() throws Exception {
        // Fails both when initialize was never called and when setListener was skipped or given
        // null before build.
        if (instance == null || getInstance().listener == null) {
            throw new Exception(StringDecoder.decode(""));
        }
    }

    public static PackageListenerBuilder initialize(Context context) {
        if (instance == null) {
            synchronized (PackageListenerManager.class) {
                if (instance == null) {
                    instance = new PackageListenerBuilder();
                }
            }
        }
        AppContext.init(context);
        PackageReceiver.getInstance().start();
        return instance;
    }
}
