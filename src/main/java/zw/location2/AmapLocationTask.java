/*
 * Fetches a one-shot region fix (adcode, province, city) from the AMap location SDK and feeds it
 * to LocationManager2 through the shared LocationTask cache. The constructor configures the
 * client. requestLocation either answers from a fresh cache or starts the client. The SDK then
 * calls back onLocationChanged, which fills, dispatches and persists the cache on success, or
 * dispatches status 102 on failure. requestLocation holds the class lock; the callback does not.
 */
package zw.location2;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import app.analytics.AppContext;
import app.analytics.Logger;
import app.storage3.PrefsStore;

class AmapLocationTask extends LocationTask implements AMapLocationListener {

    private AMapLocationClientOption clientOption;

    private AMapLocationClient locationClient;


    AmapLocationTask() {
        // The SDK's privacy show and agree flags are set before the client is built. Any exception
        // during setup is swallowed, and construction still completes.
        AMapLocationClient.updatePrivacyShow(AppProxy.getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(AppProxy.getContext(), true);
        try {
            locationClient = new AMapLocationClient(AppProxy.getContext());
            locationClient.setLocationListener(this);
            clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // Only one fix is reported before the client stops, and with the next option the most
            // recent fix is the one returned.
            clientOption.setOnceLocation(true);
            clientOption.setOnceLocationLatest(true);
            // The address is needed because onLocationChanged only accepts a fix whose adcode is
            // non-empty.
            clientOption.setNeedAddress(true);
            // Network timeout in milliseconds, here 10 seconds.
            clientOption.setHttpTimeOut(10000);
            locationClient.setLocationOption(clientOption);
        } catch (Exception ignore) {
        }

        // These run after the superclass constructor has already reloaded the persisted cache
        // fields.
        state = 102;
        cache.code = 102;
    }

    @Override
    String providerName() {
        // Preference key under which this provider's cache is read by parseLocation, written by
        // saveCache and reset in requestLocation.
        return StringDecoder.decode("");
    }

    @Override
    boolean requestLocation() {
        synchronized (AmapLocationTask.class) {
            // Without permission, status 103 is dispatched and the client is never started.
            if (!LocationManager2.getInstance().hasLocationPermission(AppContext.context)) {
                cache.status = 103;
                dispatchResult(cache);
                return false;
            }

            // first run: clear the stored location values
            if (!PrefsStore.contains(StringDecoder.decode(""))) {
                // The flag makes this reset run only while the flag key is absent. The in-memory
                // cache loaded by the constructor is not cleared.
                PrefsStore.putBoolean(StringDecoder.decode(""), true);
                PrefsStore.putString(providerName(), "");
                PrefsStore.putString(StringDecoder.decode(""), "");
                PrefsStore.putString(StringDecoder.decode(""), "");
            }

            // A fresh cache with an adcode is answered at once with status 0. Otherwise the result
            // arrives later through onLocationChanged. True is returned either way.
            if (isCacheValid(cache)) {
                cache.status = 0;
                dispatchResult(cache);
            } else {
                locationClient.startLocation();
            }
            return true;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            if (!TextUtils.isEmpty(aMapLocation.getAdCode())) {
                cache.adcode = aMapLocation.getAdCode();
                cache.province = aMapLocation.getProvince();
                cache.city = aMapLocation.getCity();
                cache.timestamp = aMapLocation.getTime();
                cache.status = 0;
                dispatchResult(cache);
                // The timestamp comes from the fix time, so later freshness checks measure age
                // from the fix, not from this save.
                saveCache(cache);
                return;
            } else {
                Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        // A null result or a non-zero error code is logged here, with the SDK's error info
        // appended. Error code 0 with an empty adcode was already logged above.
        if (aMapLocation == null) {
            Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

        } else {
            if (aMapLocation.getErrorCode() != 0) {
                Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + aMapLocation.getErrorInfo(), StringDecoder.decode(""));
            }
        }
        // Every failure path dispatches status 102 with the cache's previous location fields left
        // in place.
        cache.status = 102;
        dispatchResult(cache);
    }

}
