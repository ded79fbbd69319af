package com.cc.receiver;

import app.cleaner.cache.AppState;

/**
 * Tells the app when its first screen starts and its last one stops.
 */
public class ForegroundNotifier {

    public static void notifyForeground() {
        AppState.inBackground = false;
    }

    public static void notifyBackground() {
        AppState.inBackground = true;
    }
}
