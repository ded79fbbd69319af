/*
 * Generic sub-interface of Observer that declares no methods of its own.
 */
package app.weather.callback;

public interface WeatherListener<T> extends Observer {
}
