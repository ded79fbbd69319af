/*
 * Shows live and forecast weather from the shared WeatherManager. The constructor subscribes a
 * listener to the manager and registers for events; onStop undoes both. Manager updates and
 * failure events are posted through a Handler before the view is touched. refresh shows any cached
 * data first, then either requests a new location with a loading message or shows the no-data
 * state.
 */
package zw.weather;

import android.content.Context;
import android.os.Handler;

import com.mf.mainfunctions.R;

import org.greenrobot.eventbus.Subscribe;

import zw.base.BasePresenter;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.location2.LocationManager2;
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
    private WeatherListener weatherListener;

    public WeatherPresenter(Context context) {
        // The Handler binds to the constructing thread's Looper, so the presenter must be built on
        // a thread that has one, and all posted view calls run there.
        this.handler = new Handler();
        // Updates re-read the latest data from the manager when the posted task runs, instead of
        // taking it from the callback.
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
        // The singleton keeps this listener until onStop removes it.
        WeatherManager.getInstance().addListener(this.weatherListener);
        EventCenter.register(this);
    }

    /**
     * Must be called to unsubscribe; otherwise the manager and event bus keep calling this
     * presenter.
     */
    public void onStop() {
        WeatherManager.getInstance().removeListener(this.weatherListener);
        EventCenter.unregister(this);
    }

    // A failed location (914) or weather answer (913) ends the loading.
    @Subscribe
    public void onCleanEvent(CleanEvent<?> event) {
        if (event.getType() == 913 || event.getType() == 914) {
            // The event may arrive on another thread, so the view update is posted.
            handler.post(() -> {
                if (view != null) {
                    view.hideLoading();
                    view.showNoData();
                }
            });
        }
    }

    @Override
    public void refresh() {
        LiveWeatherData liveWeather = WeatherManager.getInstance().getLiveWeather();
        ForestWeatherData forestWeather = WeatherManager.getInstance().getForecastWeather();
        if (liveWeather != null) {
            // These calls don't check view, so refresh expects a view to be attached.
            this.view.showLiveWeather(liveWeather);
        }
        if (forestWeather != null) {
            this.view.showForestWeather(forestWeather);
        }
        // With cached data or a network connection it asks for a fresh location and shows a
        // loading message.
        if (liveWeather != null || forestWeather != null || com.blankj.utilcode.util.NetworkUtils.isConnected()) {
            LocationManager2.getInstance().requestLocation();
            this.view.showLoading(this.context.getString(R.string.update_data));
        } else if (this.view != null) {
            this.view.hideLoading();
            this.view.showNoData();
        }
    }
}
