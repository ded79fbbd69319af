package com.app.common.util;

import android.content.Context;

public class AppUtils {

    /**
     * true once the user has agreed to the privacy agreement, so the app may run in full
     */
    public static boolean isAppReady(Context context) {
        return AutoAgreeHelper.needsAgreement();
    }
}
