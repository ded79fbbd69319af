// Stand-in for the ByteDance AppLog SDK's device-id accessor class: the same id as AppLog's, empty.
package com.bytedance.applog;

public final class ZzZZzu119ZzZZzuae9u119 {

    private ZzZZzu119ZzZZzuae9u119() {
    }

    public static String z2Z22Ŭz2Z22ٍŬ() {
        return AppLog.z2Z22Ŭz2Z22ٍŬ();
    }
}
