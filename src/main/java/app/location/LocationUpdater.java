/*
 * Refreshes the current-position Location: it picks a location source, gets a fix, writes the fix
 * into the Location, loads weather for it and saves the first location returned. The AMap SDK
 * source is used when coarse and fine permissions are granted and location services are on;
 * otherwise the IP source is used. The failure paths here (no network, missing background
 * permission, a null fix, an empty or failed save) answer onResult with the Location passed in,
 * while success goes to onLocationUpdated. stopLocation cancels both sources and the weather load.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.melnovio.weather.db.DbProvider;
import com.melnovio.weather.model.location.Location;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.weather.loader.WeatherLoader;
import io.reactivex.disposables.Disposable;
import app.analytics.Logger;
import app.refresh.UpdateCallback;
import app.repository.WeatherRepository;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import app.junk.util.LocationUtils;
import app.junk.util.NetworkUtils;

public class LocationUpdater {
    private final Context context;
    @NonNull
    private final LocationProvider gpsProvider;
    @NonNull
    private final LocationProvider ipProvider;
    @NonNull
    private final WeatherRepository locationRepository;

    /**
     * The AMap SDK source serves as GPS, the IP source as fallback, and WeatherLoader as the
     * repository.
     */
    public LocationUpdater(Context context) {
        this.context = context;
        this.gpsProvider = new AmapLocationProvider(context);
        this.ipProvider = new IpLocationProvider(context);
        this.locationRepository = new WeatherLoader();
    }

    public void requestLocation(Location location, boolean background, @NonNull final UpdateCallback callback) {
        // Gates the whole flow on the GPS source's permission list; because the AMap list is not
        // empty, the body runs.
        if (gpsProvider.getRequiredPermissions().length > 0) {
            // Both sources need the network, so no request starts without it.
            if (!NetworkUtils.isNetworkConnected(context)) {
                //网络不可用
                Logger.logEvent("Refresh", "Request=false", "Reason=Network is unavailable");
                callback.onResult(location);
                return;
            }
            LocationProvider provider = ipProvider;
            //有定位权限且定位服务已开启时使用高德定位，否则使用IP定位
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && LocationUtils.isLocationEnabled()) {
                provider = gpsProvider;
            }
            // In background mode on API 29+, a missing background-location permission ends the
            // request whichever source was chosen.
            if (background && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //后台定位没有权限
                    callback.onResult(location);
                    return;
                }
            }
            // A null fix keeps the stored Location. Otherwise the Location is updated in place
            // before weather is loaded, so the weather request uses the new coordinates.
            provider.requestLocation(context, result -> {
                if (result == null) {
                    callback.onResult(location);
                } else {
                    location.updateLocationResult(result.adCode, result.latitude, result.longitude, result.country, result.province, result.city, result.district);
                    locationRepository.loadWeather(context, location, new LocationUpdateCallback(context, location, callback));
                }
            });
        }
    }

    public void stopLocation() {
        // Stops the GPS and IP requests and any weather load in progress.
        gpsProvider.stopLocation();
        ipProvider.stopLocation();
        locationRepository.cancel();
    }

    /**
     * For a background request on API 29+, only ACCESS_BACKGROUND_LOCATION is returned. Otherwise
     * the GPS source's own list is returned; for example, background=false gives all five of its
     * entries.
     */
    public String[] getPermissions(boolean background) {
        final String[] permissions = gpsProvider.getRequiredPermissions();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permissions.length != 0 && background) {
            return new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        }
        return permissions;
    }

    /**
     * Bridges the weather load back to UpdateCallback. The first returned Location becomes the
     * current position, is saved to the database on the io thread, and is delivered on the main
     * thread.
     */
    static class LocationUpdateCallback implements WeatherRepository.LoadCallback {
        private final Location location;
        private final UpdateCallback callback;

        public LocationUpdateCallback(Context context, Location location, UpdateCallback callback) {
            this.location = location;
            this.callback = callback;
        }

        @Override
        public void onLocationsReceived(final String reason, final List<Location> locations) {
            if (locations.size() > 0) {
                Observable.create((ObservableOnSubscribe<Location>) emitter -> {
                    // Only the first location is used; the value returned by setCurrentPosition is
                    // what gets saved and reported.
                    final Location newLocation = locations.get(0).setCurrentPosition();
                    DbProvider.getInstance().saveLocation(newLocation);
                    emitter.onNext(newLocation);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Location>() {
                            // Held so the subscription can be disposed once the single value
                            // arrives.
                            Disposable disposable;

                            @Override
                            public void onComplete() {
                                if (disposable != null) {
                                    disposable.dispose();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An exception while marking or saving the location falls back to
                                // reporting the Location passed in.
                                LocationUpdateCallback.this.onFailure(reason);
                                Logger.logEvent("Refresh", "Request=false", "Reason=" + e.getMessage());
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(Location newLocation) {
                                callback.onLocationUpdated(newLocation);
                                onComplete();
                            }
                        });


            } else {
                // An empty list is treated as a failure.
                onFailure(reason);
                Logger.logEvent("Refresh", "Request=false", "Reason=location helper list size 0");
            }
        }

        /**
         * The Location reported here already carries the new coordinates, because they were
         * written in before the weather load began.
         */
        public void onFailure(String reason) {
            callback.onResult(location);
        }
    }
}
