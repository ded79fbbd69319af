package zw.weatherdata;

public class LiveWeatherData {
    public String province;
    public String city;
    public Live live = new Live();

    public static class Live {
        public String reportTime;
        public String weather;
        public String temperature;
        public String windDirection;
        public String windPower;
        public String humidity;
    }
}
