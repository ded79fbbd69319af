// Stand-in for the process bootstrap (keep-alive) library's KJ: both calls succeed and do nothing else.
package com.bootstrap;

import android.content.Context;

public class KJ {

    public static void attachBaseContext(Context base) {
    }

    public static void sync(Context context) {
    }
}
