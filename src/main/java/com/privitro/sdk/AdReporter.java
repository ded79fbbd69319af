package com.privitro.sdk;

/**
 * Click report of an ad. The sink it fed is not in the first commit, so a click is only logged in debug builds.
 */
public final class AdReporter {

    public static void report(String adPositionTag, String id, String adTypeId) {
        if (PriviTroSdk.SDK_DEBUG) {
            app.device.AppLogger.info(PriviTroSdk.SDK_TAG, adPositionTag + " " + id + " " + adTypeId);
        }
    }

    public static void reportClick(String adPositionTag, String id, String adTypeId) { report(adPositionTag, id, adTypeId); }
}
