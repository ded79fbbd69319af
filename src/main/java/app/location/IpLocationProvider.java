/*
 * Estimates a coarse location from the device's public IP through the AMap REST IP lookup and
 * reports it as a LocationResult, or null on failure. The constructor picks the API key and builds
 * a Retrofit service on the shared HTTP client plus a logging interceptor. requestLocation sends
 * the query, checks the status, turns the returned bounding rectangle into its centre point and
 * fills in province and city. Requests are tied to one CompositeDisposable, which stopLocation
 * clears.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melnovio.weather.model.location.IPLocationResult;
import com.tencent.bugly.crashreport.CrashReport;

import app.api.ApiService;
import zw.config.AppConfig;
import app.weather.loader.ResultMapper;
import io.reactivex.disposables.CompositeDisposable;
import app.http.HttpClientFactory;
import app.interceptor.LoggingInterceptor;
import app.analytics.Logger;
import app.net.RetrofitBuilder;
import zw.observer.BaseObserver;
import zw.observer.ForwardingObserver;

public class IpLocationProvider extends LocationProvider {

    /**
     * Static default key; the constructor overwrites it for all instances whenever the app config
     * supplies a non-empty weather key.
     */
    private static String apiKey = "YOUR_AMAP_API_KEY";

    private final ApiService apiService;

    private final CompositeDisposable locationHelper;

    public IpLocationProvider(Context context) {
        super();
        final String key = AppConfig.INSTANCE.getConfig().getKeysConfig().weatherKey;
        if (!TextUtils.isEmpty(key)) {
            apiKey = key;
        }

        final RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
        builder.baseUrl("https://restapi.amap.com/v3/");
        // Derives a new client from the shared one, so the logging interceptor applies only to
        // this service.
        builder.client(HttpClientFactory.getInstance().getClient().newBuilder().addInterceptor(new LoggingInterceptor()).build());
        builder.addConverterFactory(HttpClientFactory.getInstance().getConverterFactory());
        builder.addCallAdapterFactory(HttpClientFactory.getInstance().getCallAdapterFactory());
        apiService = builder.build().create(ApiService.class);
        locationHelper = new CompositeDisposable();
    }

    @Override
    protected String[] getRequiredPermissions() {
        // IP lookup needs no runtime permissions, so the list is empty.
        return new String[0];
    }

    @Override
    public void requestLocation(Context context, @NonNull LocationCallback callback) {
        // The response passes through ResultMapper before reaching the observer; locationHelper is
        // handed to the ForwardingObserver and is the same container that stopLocation clears.
        apiService.queryIp(apiKey, "json").map(ResultMapper.create())
                .subscribe(new ForwardingObserver(locationHelper, new BaseObserver<IPLocationResult>() {
                    @Override
                    public void onSuccess(IPLocationResult data) {
                        // Only status "1" counts as success; any other status, or a rectangle that
                        // cannot be parsed, gives a null result and a logged event.
                        if ("1".equals(data.getStatus())) {
                            final float[] latLon = parseRectangle(data.getRectangle());
                            if (latLon != null) {
                                // parseRectangle returns {lon, lat}, so the indices are swapped to
                                // match the constructor's (latitude, longitude) order.
                                final LocationResult result = new LocationResult(data.getAdcode(), latLon[1], latLon[0]);
                                // The lookup gives no district, so it is left empty and the
                                // country is a fixed value.
                                result.setAddress("中国", data.getProvince(), data.getCity(), "");
                                callback.onLocationResult(result);
                            } else {
                                callback.onLocationResult(null);
                                Logger.logEvent("Refresh", "Request=false", "Reason=ipLocation failed," + "status = " + data.getStatus());
                            }
                        } else {
                            callback.onLocationResult(null);
                            Logger.logEvent("Refresh", "Request=false", "Reason=ipLocation failed," + "status = " + data.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Transport and mapping errors arrive here as a message; the callback
                        // still gets null, so the caller is answered.
                        Logger.logEvent("Refresh", "Request=false", "Reason=ipLocation failed " + msg);
                        callback.onLocationResult(null);
                    }
                }));
    }

    //返回矩形区域的中心点 {经度, 纬度}
    private float[] parseRectangle(String rectangle) {
        // Expects "lon1,lat1;lon2,lat2": for "116.0,39.0;117.0,40.0" the result is {116.5, 39.5}.
        // Anything other than two corner pairs returns null. A null string or an unparsable number
        // throws, is sent to crash reporting, and also returns null.
        float[] latLon = null;
        try {
            final String[] split = rectangle.split(";");
            if (split != null && split.length == 2) {
                final String[] split1 = split[0].split(",");
                final String[] split2 = split[1].split(",");

                final float leftLon = Float.parseFloat(split1[0]);
                final float topLat = Float.parseFloat(split1[1]);

                final float rightLon = Float.parseFloat(split2[0]);
                final float bottomLat = Float.parseFloat(split2[1]);

                final float lon = (leftLon + rightLon) / 2;
                final float lat = (topLat + bottomLat) / 2;
                latLon = new float[]{lon, lat};
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(new Throwable(e));
        }
        return latLon;
    }

    @Override
    public void stopLocation() {
        if (locationHelper != null) {
            // clear disposes pending requests but leaves the container usable for later ones,
            // unlike dispose.
            locationHelper.clear();
        }
    }
}
