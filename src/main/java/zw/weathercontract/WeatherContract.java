package zw.weathercontract;

/**
 * What the weather screen asks of its presenter.
 */
public interface WeatherContract {
    void refresh();
}
