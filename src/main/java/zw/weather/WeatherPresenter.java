package zw.weather;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.mf.mainfunctions.R;

import zw.base.BasePresenter;
import zw.location2.LocationCallback;
import zw.location2.LocationManager2;
import zw.location2.LocationResult;
import zw.weathercontract.WeatherContract;
import zw.weathercontract.WeatherView;
import zw.weatherdata.ForestWeatherData;
import zw.weatherdata.LiveWeatherData;
import zw.weather.manager.WeatherListener;
import zw.weather.manager.WeatherManager;

public class
WeatherPresenter extends BasePresenter<WeatherView> implements WeatherContract {
    private Context context;
    private Handler handler;
    private LocationCallback locationCallback;
    private WeatherListener weatherListener;

    public WeatherPresenter(Context context) {
        this.handler = new Handler();
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationFetched(@Nullable LocationResult result) {
                WeatherManager.getInstance().onLocationFetched(result);
            }
        };
        this.weatherListener = new WeatherListener() {
            @Override
            public void onForecastUpdated() {
                WeatherPresenter.this.handler.post(() -> {
                    if (view != null) {
                        view.showForestWeather(WeatherManager.getInstance().getForecastWeather());
                    }
                });
            }

            @Override
            public void onLivesUpdated() {
                WeatherPresenter.this.handler.post(() -> {
                    if (view != null) {
                        view.showLiveWeather(WeatherManager.getInstance().getLiveWeather());
                    }
                });
            }
        };
        this.context = context;
        LocationManager2.getInstance().addListener(this.locationCallback);
        WeatherManager.getInstance().addListener(this.weatherListener);
    }

    public void onStop() {
        LocationManager2.getInstance().removeListener(this.locationCallback);
        WeatherManager.getInstance().removeListener(this.weatherListener);
    }

    public void refresh() {
        LiveWeatherData liveWeather = WeatherManager.getInstance().getLiveWeather();
        ForestWeatherData forestWeather = WeatherManager.getInstance().getForecastWeather();
        if (liveWeather != null) {
            this.view.showLiveWeather(liveWeather);
        }
        if (forestWeather != null) {
            this.view.showForestWeather(forestWeather);
        }
        if (liveWeather != null || forestWeather != null || com.blankj.utilcode.util.ZzzZZu15fZzzZZu7edu15f.ZzZZZĚZzZZZݙĚ()) {
            LocationManager2.getInstance().requestLocation();
            this.view.showLoading(this.context.getString(R.string.update_data));
        } else if (this.view != null) {
            this.view.hideLoading();
            this.view.showNoData();
        }
    }
}
