// Stand-in for the AMap location SDK's AMapLocationClient: there is no AMap location service here, so each start answers a location error through the listener.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Error code answered to every request: no location could be had. */
    private static final int ERROR_CODE_FAILURE_LOCATION = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    public void startLocation() {
        handler.post(this::answerError);
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void answerError() {
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(ERROR_CODE_FAILURE_LOCATION, "no location service on this device"));
        }
    }
}
