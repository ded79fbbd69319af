// Stand-in for the Umeng statistics helper library: init succeeds and does nothing else.
package com.stat.umeng;

import android.content.Context;

public class StatHelper {

    public static void init(Context context, int deviceType, String appKey) {
    }
}
