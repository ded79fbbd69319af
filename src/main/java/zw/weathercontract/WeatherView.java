package zw.weathercontract;

import zw.mvp.BaseView;
import zw.weatherdata.ForestWeatherData;
import zw.weatherdata.LiveWeatherData;

/**
 * The weather screen: live and forecast weather, a loading note and an empty state.
 */
public interface WeatherView extends BaseView {
    void showLiveWeather(LiveWeatherData data);

    void showForestWeather(ForestWeatherData data);

    void showLoading(String message);

    void hideLoading();

    void showNoData();
}
