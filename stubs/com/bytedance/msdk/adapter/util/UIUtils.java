// Stand-in for the GroMore SDK class com.bytedance.msdk.adapter.util.UIUtils.
package com.bytedance.msdk.adapter.util;

import android.content.Context;

public class UIUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
