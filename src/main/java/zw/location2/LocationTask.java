/*
 * Base for location providers. It holds a LocationResult cache that the constructor reloads from
 * preferences under providerName(). It checks freshness, persists results and forwards them to
 * LocationManager2. Since the constructor calls providerName() before subclass fields exist,
 * implementations must not rely on them.
 */
package zw.location2;

import android.text.TextUtils;

import com.vallelia.cleaner.StringDecoder;
import app.analytics.Logger;
import zw.config.ApiConfig;
import zw.config.AppConfig;
import app.storage3.PrefsStore;

import java.util.concurrent.TimeUnit;

abstract class LocationTask {

    int state;
    LocationResult cache = new LocationResult(101);

    LocationTask() {
        parseLocation(providerName(), cache);
    }

    abstract boolean requestLocation();

    abstract String providerName();

    static boolean isCacheValid(LocationResult cache) {
        // Valid means fresh and carrying a non-empty adcode.
        return isFresh(cache) && cache != null && !TextUtils.isEmpty(cache.adcode);
    }

    static boolean isFresh(LocationResult cache) {
        long loadTime = cache.timestamp;
        // The interval is configured in hours and stored in the shared ApiConfig field on every
        // call. For example, a locationInterval of 6 gives 21,600,000 ms.
        ApiConfig.cacheValidityMillis = TimeUnit.HOURS.toMillis(AppConfig.INSTANCE.getConfig().getCommon().locationInterval);
        // A zero timestamp, as in a cache never loaded, counts as stale.
        return loadTime > 0 && System.currentTimeMillis() - loadTime < ApiConfig.cacheValidityMillis;
    }

    void saveCache(LocationResult data) {
        // Field order must match parseLocation's split: adcode, province, city, timestamp.
        String value = String.format(StringDecoder.decode(""), data.adcode, data.province, data.city, data.timestamp);
        PrefsStore.putString(providerName(), value);
    }

    void dispatchResult(LocationResult result) {
        LocationManager2.getInstance().handleResult(result);
    }


    private void parseLocation(String key, LocationResult cache) {
        String value = PrefsStore.getString(key);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        String[] array = value.split(StringDecoder.decode(""));
        try {
            // A value with fewer than four fields, or a non-numeric timestamp, throws. The catch
            // logs it, and any fields assigned before the failure stay set.
            if (array.length > 0) {
                cache.adcode = array[0];
                cache.province = array[1];
                cache.city = array[2];
                cache.timestamp = Long.parseLong(array[3]);
            }
        } catch (Exception e) {
            Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage(), StringDecoder.decode(""));
        }

    }
}
