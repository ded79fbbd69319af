package com.b.common.util;

import android.content.Intent;

/**
 * Tracks an ad screen's impression with the intent that started it. The event names it used are not in
 * the first commit, so it records nothing.
 */
public class AdImpressionTracker {

    public static void trackImpression(Intent intent) {
    }
}
