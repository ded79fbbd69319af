/*
 * Singleton that picks a location provider and routes results to registered callbacks or to the
 * event bus. requestLocation tries AmapLocationTask first when both location permissions are
 * granted, then IpLocationProvider. handleResult sends valid results to listeners, retries through
 * the IP provider when a result has code 102, and otherwise posts event 914 carrying the result.
 */
package zw.location2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.vallelia.cleaner.StringDecoder;
import app.analytics.AppContext;
import zw.event.CleanEvent;
import zw.event.EventCenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位管理
 */
public class LocationManager2 {
    private static volatile LocationManager2 instance;
    /**
     * Copy-on-write lets handleResult iterate without a lock while other threads add or remove
     * listeners.
     */
    private final List<LocationCallback> listeners = new CopyOnWriteArrayList<>();
    private final LocationTask ipLocationProvider = new IpLocationProvider();
    private final LocationTask fallbackLocationProvider = new AmapLocationTask();



    private LocationManager2() {
    }

    public static LocationManager2 getInstance() {
        // Creation happens under the class lock, so concurrent first calls share one instance.
        synchronized (LocationManager2.class) {
            if (instance == null) {
                synchronized (LocationManager2.class) {
                    if (instance == null) {
                        instance = new LocationManager2();
                    }
                }
            }
            return instance;
        }
    }

    // 请求定位
    public synchronized void requestLocation() {
        boolean success = false;
        if (hasLocationPermission(AppContext.context)) {
            success = fallbackLocationProvider.requestLocation();//先高德
            if (success) {
                return;
            }
        }
        if (!success) {
            // This is reached when permission is missing or the Amap task could not start.
            success = ipLocationProvider.requestLocation();//再IP
        }
        if (!success) {
            // Neither provider started, so the event carries null data.
            postEvent(null);
        }
    }

    //分发结果
    void handleResult(LocationResult result) {
        if (LocationTask.isCacheValid(result)) {
            for (LocationCallback listener : listeners) {
                listener.onLocationFetched(result);
            }
            return;
        }
        // An invalid result with code 102 gets one more try through the IP provider. Other invalid
        // results, including the IP provider's own 101, go straight to the event.
        if (result.code == 102) {
            boolean success = ipLocationProvider.requestLocation();//再IP
            if (!success) {
                postEvent(result);
            }
            return;
        }
        postEvent(result);
    }

    void postEvent(LocationResult result) {
        CleanEvent<LocationResult> event = new CleanEvent<>(914);
        event.setData(result);
        EventCenter.post(event);
    }

    /**
     * Synchronized so that two callers cannot interleave the contains check and the add.
     */
    public synchronized void addListener(LocationCallback listener) {
        // 避免重复添加监听器
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean hasLocationPermission(Context c) {
        return ContextCompat.checkSelfPermission(c, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(c, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED;
    }

    public void removeListener(LocationCallback listener) {
        listeners.remove(listener);
    }

}
