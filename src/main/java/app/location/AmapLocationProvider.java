/*
 * Obtains a single device location fix through the AMap location SDK and hands it to a
 * LocationCallback as a LocationResult, or null on failure. requestLocation stores the callback,
 * sets up a one-shot, battery-saving client with address lookup on and mock locations off, and
 * starts it. The shared listener tears the client down on the first result before reporting it. On
 * API 26 and later the client runs with a notification built by the base class. At most one client
 * is held at a time, because each request and each result first goes through stopLocation.
 */
package app.location;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.analytics.Logger;

public class AmapLocationProvider extends LocationProvider {

    /**
     * Current SDK client, or null when no request is active; replaced on every request.
     */
    private AMapLocationClient locationClient;
    private LocationCallback callback;
    private final NotificationManagerCompat notificationManager;

    public AmapLocationProvider(Context context) {
        this.notificationManager = NotificationManagerCompat.from(context);
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * One listener instance is reused across clients, so it reports to whichever callback the
     * latest requestLocation stored.
     */
    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The client is released before the callback runs, so a request started from inside
            // the callback gets a fresh client.
            stopLocation();
            if (callback != null) {
                // An error code of 0 is treated as success; the double coordinates are narrowed to
                // float to fit LocationResult.
                if (aMapLocation.getErrorCode() == 0) {
                    final LocationResult result = new LocationResult(aMapLocation.getAdCode(), (float) aMapLocation.getLatitude(), (float) aMapLocation.getLongitude());
                    result.setAddress(aMapLocation.getCountry(), aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
                    callback.onLocationResult(result);
                } else {
                    //地址获取失败
                    Logger.logEvent("Refresh", "Request=false", "Reason=" + aMapLocation.getErrorCode());
                    callback.onLocationResult(null);
                }
            }
        }
    };

    @Override
    public void requestLocation(Context context, @NonNull LocationCallback callback) {
        this.callback = callback;
        final AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationOption.setNeedAddress(true);
        locationOption.setMockEnable(false);
        // The privacy show and agree flags are set on every request, before the client is created.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            // Tears down any client left from an earlier request so that only one is active.
            stopLocation();
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
            // On API 26+ the channel is created before background location is enabled with
            // notification id 1, so the notification has a channel to post to.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(createChannel(context));
                locationClient.enableBackgroundLocation(1, buildNotification(context));
            }
            locationClient.startLocation();
        } catch (Exception ignored) {
            callback.onLocationResult(null);
        }

    }

    @Override
    public void stopLocation() {
        if (locationClient != null) {
            // Background mode is enabled only on API 26+, so it is disabled only there; clearing
            // the field makes repeated calls do nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                locationClient.disableBackgroundLocation(true);
            }
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
