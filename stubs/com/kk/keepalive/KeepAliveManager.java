// Stand-in for the keep-alive library's KeepAliveManager: no keep-alive runs here; start succeeds and runs the caller's start-up task.
package com.kk.keepalive;

import android.content.Context;

public class KeepAliveManager {
    private static KeepAliveManager instance;

    public static synchronized KeepAliveManager getInstance(Context context) {
        if (instance == null) {
            instance = new KeepAliveManager();
        }
        return instance;
    }

    public void startKeepAlive(Runnable onStarted) {
        if (onStarted != null) {
            onStarted.run();
        }
    }
}
