/*
 * Callbacks that tell a registered listener new live or forecast weather is ready.
 */
package zw.weather.manager;

public interface WeatherListener {
    void onLivesUpdated();

    void onForecastUpdated();
}
