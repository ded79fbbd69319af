package com.app.common.util;

import android.content.Context;

public class AdRequestInfo {

    /** A count followed by its unit text, e.g. "3 notifications". */
    public static String format(Context context, int count, int unitRes) {
        return count + context.getString(unitRes);
    }
}
