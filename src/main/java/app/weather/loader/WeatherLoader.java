/*
 * Fetches weather for a location from a remote API and reports it through the caller's
 * LoadCallback. The constructor builds the api client once from the shared HttpClientFactory's
 * client, converter and adapter factories. loadWeather turns each response into a Weather, saves
 * it to AlertDatabase and delivers it on the main thread through ResultMapper. Every request's
 * observer gets the shared CompositeDisposable, which cancel clears. queryDistricts answers
 * locally without any request.
 */
package app.weather.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.melnovio.weather.db.AlertDatabase;
import com.melnovio.weather.json.WeatherRequestBody;
import com.melnovio.weather.json.WeatherResult;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.weather.Weather;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.Logger;
import zw.api.WeatherApi;
import zw.http.HttpClientFactory;
import zw.interceptor.LoggingInterceptor;
import zw.network.GMSplashWrapper;
import zw.observer.BaseObserver;
import zw.observer.ForwardingObserver;
import zw.parser.WeatherBuilder;
import io.reactivex.disposables.CompositeDisposable;
import zw.source.AbstractWeatherListener;
import io.reactivex.Observable;

public class WeatherLoader extends AbstractWeatherListener {
    private final WeatherApi api;
    private final CompositeDisposable requestHandle;

    public WeatherLoader() {
        GMSplashWrapper.Builder retrofitBuilder = new GMSplashWrapper.Builder();
        retrofitBuilder.baseUrl("https://api.service.example/");
        // Derives a new client from the shared one with newBuilder, adding a LoggingInterceptor
        // only for this API.
        retrofitBuilder.client(HttpClientFactory.getInstance().getClient().newBuilder().addInterceptor(new LoggingInterceptor()).build());
        retrofitBuilder.addConverterFactory(HttpClientFactory.getInstance().getConverterFactory());
        retrofitBuilder.addCallAdapterFactory(HttpClientFactory.getInstance().getRxAdapterFactory());
        api = retrofitBuilder.build().create(WeatherApi.class);
        requestHandle = new CompositeDisposable();
    }

    @Override
    public void loadWeather(Context context, final Location location, @NonNull final LoadCallback callback) {
        WeatherRequestBody requestBody = WeatherRequestBody.create(location);
        // Runs on the io scheduler set by ResultMapper: result.getData() is cast to WeatherResult
        // and built into a Weather, which is emitted and then saved. A null build becomes an
        // IllegalStateException sent to the observer, and a failed cast throws inside the emitter
        // and is routed the same way.
        api.getWeather(requestBody).flatMap(result -> Observable.create(emitter -> {
            WeatherResult weatherResult = (WeatherResult) result.getData();
            Weather weather = WeatherBuilder.build(location, weatherResult);
            if (weather != null) {
                emitter.onNext(weather);
                AlertDatabase.getInstance().save(weather, location);
            } else {
                emitter.onError(new IllegalStateException("no weather in the answer"));
            }
        })).compose(ResultMapper.create()).subscribe(new ForwardingObserver(requestHandle, new BaseObserver<Weather>() {

            @Override
            public void onSuccess(Weather weather) {
                // A null weather is dropped here, so neither onSuccess nor onFailure reaches the
                // callback for it.
                if (weather != null) {
                    HashMap ekeyvalue = new HashMap<>();
                    ekeyvalue.put("weatherSuccess", null);
                    AnalyticsProvider.getAnalytics().reyunKeyEvent4(ekeyvalue);
                    Logger.logEvent("Refresh", "Request=true");
                    // Attaches the result to the same Location object passed in, so the callback
                    // receives it with its weather filled in.
                    location.setWeather(weather);
                    callback.onSuccess(location);
                }
            }

            @Override
            public void onFailure(String msg) {
                Logger.logEvent("Refresh", "Request=false", "Reason=" + msg);
                // Failure reports the original location, whose weather is left unchanged.
                callback.onFailure(location);
            }
        }));
    }

    @Override
    public void queryDistricts(Context context, Location location, @NonNull QueryCallback callback) {
        // Builds a one-element list holding the location itself and uses its district as the name;
        // a null location produces no callback.
        if (location != null) {
            List<Location> list = new ArrayList<>();
            list.add(location);
            callback.onDistrictsLoaded(location.getDistrict(), list);
        }
    }

    @Override
    public void cancel() {
        // clear disposes the current subscriptions but keeps the container usable, so later
        // loadWeather calls still work.
        if (requestHandle != null) {
            requestHandle.clear();
        }
    }
}
