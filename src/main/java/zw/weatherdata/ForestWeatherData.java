package zw.weatherdata;

import java.util.ArrayList;
import java.util.List;

public class ForestWeatherData {
    public String province;
    public String city;
    public List<WeatherItem> items = new ArrayList<>();
}
