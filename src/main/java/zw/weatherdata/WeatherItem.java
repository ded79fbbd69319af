package zw.weatherdata;

public class WeatherItem {
    public String date;
    public String week;
    public String weather;
    public String temperature;
    public String windDirection;
    public String windPower;
}
