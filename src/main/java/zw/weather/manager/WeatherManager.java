/*
 * Fetches weather over HTTP for the current location, keeps each raw JSON response in PrefsStore,
 * and builds live and forecast models from that cache. The singleton subscribes to
 * LocationManager2 when it is built; each location fix rebuilds both request URLs from the
 * location's adcode and calls requestWeather. requestWeather either notifies listeners at once
 * when the cached report is still fresh, or enqueues an OkHttp call whose valid response is stored
 * and then announced. getLiveWeather and getForecastWeather read only the cache, so they return
 * null until a response has been stored. Failures are posted to EventCenter as CleanEvent codes.
 */
package zw.weather.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.common.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallelia.cleaner.StringDecoder;
import com.tools.amap.bean.WeatherDataBean;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import zw.config.ApiConfig;
import app.analytics.AppContext;
import app.analytics.Logger;
import zw.config.AppConfig;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.location2.LocationCallback;
import zw.location2.LocationManager2;
import zw.location2.LocationResult;
import app.storage3.PrefsStore;
import zw.weatherdata.ForestWeatherData;
import zw.weatherdata.LiveWeatherData;
import zw.weatherdata.WeatherItem;

public class WeatherManager implements LocationCallback, WeatherListener {
    /**
     * Must be volatile so that double-checked locking in getInstance never hands out a partly
     * built object to another thread.
     */
    private static volatile WeatherManager instance;
    /**
     * A copy-on-write list lets the notify loops iterate while listeners are added or removed,
     * with no ConcurrentModificationException.
     */
    private final List<WeatherListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Both URLs stay null until buildUrls sees a location with a non-empty adcode, and
     * requestWeather fails with code 914 until then.
     */
    private String forecastUrl;
    private String livesUrl;
    /**
     * Last location passed to onLocationFetched. The shown code only stores it.
     */
    private LocationResult currentWeather;

    private WeatherManager() {
        // Replaces the shared API key only when config supplies a non-empty one; otherwise
        // ApiConfig keeps its current value.
        String weatherKey = AppConfig.INSTANCE.getConfig().getKeysConfig().weatherKey;
        if (!TextUtils.isEmpty(weatherKey)) {
            ApiConfig.weatherKey = AppConfig.INSTANCE.getConfig().getKeysConfig().weatherKey;
        }
        // After this registration, every location fix drives URL building and a fresh round of
        // requests.
        LocationManager2.getInstance().addListener(this);
        addListener(this);
    }

    public static WeatherManager getInstance() {
        if (instance == null) {
            synchronized (WeatherManager.class) {
                if (instance == null) {
                    instance = new WeatherManager();
                }
            }
        }
        return instance;
    }

    private void notifyLivesUpdated() {
        synchronized (listeners) {
            for (WeatherListener l : listeners) {
                l.onLivesUpdated();
            }
        }
    }

    private void notifyForecastUpdated() {
        synchronized (listeners) {
            for (WeatherListener l : listeners) {
                l.onForecastUpdated();
            }
        }
    }

    /**
     * Reads the cached forecast JSON and returns null when it is absent, unparsable, or has no
     * forecast or no casts. Only the first forecast is used, and each of its casts becomes one
     * WeatherItem, kept in order.
     */
    public synchronized ForestWeatherData getForecastWeather() {
        WeatherDataBean bean = parseWeather(StringDecoder.decode(""));
        if (bean == null) {
            return null;
        }
        List<WeatherDataBean.Forecasts> forecasts = bean.getForecasts();
        if (forecasts == null || forecasts.isEmpty()) {
            return null;
        }
        WeatherDataBean.Forecasts forecast = forecasts.get(0);
        List<WeatherDataBean.Casts> casts = forecast.getCasts();
        if (casts != null && !casts.isEmpty()) {
            ForestWeatherData weather = new ForestWeatherData();
            weather.province = forecast.getProvince();
            weather.city = forecast.getCity();
            long time;
            String s = forecast.getReporttime();
            try {
                Date date = ApiConfig.reportTimeFormat.parse(s);
                time = date.getTime();
            } catch (Exception ignore) {
                time = System.currentTimeMillis();
            }


            for (WeatherDataBean.Casts item : casts) {
                WeatherItem model = new WeatherItem();
                model.date = item.getDate();
                // Identical day and night weather is shown once. Otherwise the two are joined with
                // a decoded separator, so "Sunny" and "Rain" give "Sunny", separator, "Rain".
                if (TextUtils.equals(item.getDayweather(), item.getNightweather())) {
                    model.weather = item.getDayweather();
                } else {
                    model.weather = item.getDayweather() + StringDecoder.decode("")
                            + item.getNightweather();
                }

                // Night temperature comes first, then day. Night 12 and day 20 give "12",
                // separator, "20".
                model.temperature = item.getNighttemp() + StringDecoder.decode("")
                        + item.getDaytemp();
                // Only the daytime wind direction and power are kept; night wind is dropped.
                model.windDirection = item.getDaywind();
                model.windPower = item.getDaypower();
                model.week = item.getWeek();
                weather.items.add(model);
            }
            return weather;
        }
        return null;
    }

    /**
     * Builds the live model from the first lives entry in the cached JSON, or returns null when
     * the cache is missing, unparsable or has no lives.
     */
    public synchronized LiveWeatherData getLiveWeather() {
        WeatherDataBean bean = parseWeather(StringDecoder.decode(""));
        if (bean == null) {
            return null;
        }
        List<WeatherDataBean.Lives> list = bean.getLives();
        if (list == null || list.isEmpty()) {
            return null;
        }
        WeatherDataBean.Lives live = list.get(0);
        LiveWeatherData weather = new LiveWeatherData();
        weather.province = live.getProvince();
        weather.city = live.getCity();
        Date date;
        long time;
        String s = live.getReporttime();
        // An unparsable report time falls back to now, so reportTime is always filled.
        try {
            date = ApiConfig.reportTimeFormat.parse(s);
            time = date.getTime();
        } catch (Exception e) {
            date = new Date();
            time = System.currentTimeMillis();
        }
        try {
            weather.live.reportTime = ApiConfig.displayTimeFormat.format(date);
        } catch (Exception e) {
            weather.live.reportTime = ApiConfig.displayTimeFormat.format(new Date());
        }
        weather.live.weather = live.getWeather();
        weather.live.temperature = live.getTemperature();
        weather.live.windDirection = live.getWinddirection();
        weather.live.windPower = live.getWindpower();
        weather.live.humidity = live.getHumidity();
        return weather;
    }

    /**
     * A null location or blank adcode returns early and leaves any earlier URLs in place. Both
     * URLs are formatted from the same key and adcode, each with its own decoded template.
     */
    private void buildUrls(LocationResult lr) {
        if (lr == null) {
            return;
        }
        if (TextUtils.isEmpty(lr.adcode)) {
            return;
        }
        livesUrl = String.format(StringDecoder.decode(""), ApiConfig.weatherKey, lr.adcode,
                StringDecoder.decode(""));
        forecastUrl = String.format(StringDecoder.decode(""), ApiConfig.weatherKey, lr.adcode,
                StringDecoder.decode(""));
    }

    /**
     * The contains check stops one listener being added twice and so notified twice per update.
     */
    public synchronized void addListener(WeatherListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(WeatherListener l) {
        listeners.remove(l);
    }

    /**
     * Returns true when served from cache or when a request was enqueued, and false only when no
     * URL exists yet. A true result does not mean the fetch worked, since later failures arrive as
     * event 913. Any type other than the lives key is handled as a forecast.
     */
    public synchronized boolean requestWeather(String type) {
        boolean isLives = TextUtils.equals(type, StringDecoder.decode(""));
        boolean cacheValid = isCacheValid(type);
        // On a cache hit, listeners are notified at once on the caller's thread and no network
        // call is made.
        if (cacheValid) {
            if (isLives) {
                notifyLivesUpdated();
            } else {
                notifyForecastUpdated();
            }
            return true;
        }
        String url;
        if (isLives) {
            url = livesUrl;
        } else {
            url = forecastUrl;
        }

        if (TextUtils.isEmpty(url)) {
            EventCenter.post(new CleanEvent(914));
            return false;
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventCenter.post(new CleanEvent(913));
                Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage(),
                        StringDecoder.decode(""));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // OkHttp runs this callback off the main thread, so the Toast is posted to the
                // main looper.
                if (response.body() == null) {
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(AppContext.context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show());
                    return;
                }

                String res = response.body().string();
                Gson gson = new GsonBuilder().create();
                WeatherDataBean bean;
                try {
                    bean = gson.fromJson(res, WeatherDataBean.class);
                } catch (Exception e) {
                    EventCenter.post(new CleanEvent(913));
                    Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage(),
                            StringDecoder.decode(""));
                    return;
                }
                // The body is cached only when both status and infocode equal their expected
                // decoded values. Lives is checked first, so a response holding both lists is
                // stored and announced as lives only.
                if (bean != null && TextUtils.equals(bean.getStatus(), StringDecoder.decode(""))
                        && TextUtils.equals(bean.getInfocode(), StringDecoder.decode(""))) {
                    if (bean.getLives() != null) {
                        // The raw JSON is stored rather than the parsed bean, so isCacheValid and
                        // the getters can reparse it later.
                        PrefsStore.putString(StringDecoder.decode(""), res);
                        notifyLivesUpdated();
                    } else if (bean.getForecasts() != null) {
                        PrefsStore.putString(StringDecoder.decode(""), res);
                        notifyForecastUpdated();
                    }
                } else {
                    // an error status or info code fails the request, as a network failure does
                    EventCenter.post(new CleanEvent(913));
                }
                response.body().close();
            }
        });
        return true;
    }

    /**
     * Empty by design. The manager registers itself as a listener in its constructor, and these
     * callbacks do nothing.
     */
    @Override
    public void onLivesUpdated() {

    }

    @Override
    public void onForecastUpdated() {

    }

    // Decides from the cached report time whether a new request can be skipped.
    private synchronized boolean isCacheValid(String type) {
        boolean isLives = TextUtils.equals(type, StringDecoder.decode(""));
        // Recomputed on every check from the configured hours, so a config change applies on the
        // next call. For example, 2 hours gives 7,200,000 ms.
        ApiConfig.cacheInterval
                = TimeUnit.HOURS.toMillis(AppConfig.INSTANCE.getConfig().getCommon().weatherInterval);
        if (isLives) {
            WeatherDataBean weatherDataBean = parseWeather(StringDecoder.decode(""));
            if (weatherDataBean == null) {
                return false;
            }
            if (weatherDataBean.getLives() != null && !weatherDataBean.getLives().isEmpty()) {
                String s = weatherDataBean.getLives().get(0).getReporttime();
                try {
                    Date date = ApiConfig.reportTimeFormat.parse(s);
                    long time = date.getTime();
                    // Report at 10:00 checked at 11:30 with a 2-hour interval: 90 minutes is under
                    // 120, so the cache is used.
                    if (System.currentTimeMillis() - time < ApiConfig.cacheInterval) {
                        return true;
                    }
                } catch (Exception ignore) {
                }
            }
        } else {
            WeatherDataBean weatherDataBean = parseWeather(StringDecoder.decode(""));
            if (weatherDataBean == null) {
                return false;
            }
            if (weatherDataBean.getForecasts() != null && !weatherDataBean.getForecasts().isEmpty()) {
                String s = weatherDataBean.getForecasts().get(0).getReporttime();
                try {
                    Date date = ApiConfig.reportTimeFormat.parse(s);
                    long time = date.getTime();
                    // Forecast freshness is judged by TimeUtils.isExpired instead of
                    // cacheInterval.
                    return !TimeUtils.isExpired(time);
                } catch (Exception ignore) {
                }
            }
        }
        // A missing list or an unparsable report time ends here, which forces a network request.
        return false;
    }

    @Override
    public synchronized void onLocationFetched(LocationResult lr) {
        currentWeather = lr;
        buildUrls(lr);
        requestWeather(StringDecoder.decode(""));
        requestWeather(StringDecoder.decode(""));
    }

    /**
     * The type argument is the prefs key. With nothing stored, Gson returns null for a null
     * string. Malformed JSON is logged, posts event 913 and returns null, so a corrupt cache posts
     * 913 on every cache check.
     */
    private WeatherDataBean parseWeather(String type) {
        String weather = PrefsStore.getString(type);
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(weather, WeatherDataBean.class);
        } catch (Exception e) {
            Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage(),
                    StringDecoder.decode(""));
            EventCenter.post(new CleanEvent(913));
            return null;
        }
    }
}
