package com.tools.amap.bean;

import java.util.List;

public class WeatherDataBean {
    private String status;
    private String infocode;
    private List<Lives> lives;
    private List<Forecasts> forecasts;

    public String getStatus() {
        return status;
    }

    public String getInfocode() {
        return infocode;
    }

    public List<Lives> getLives() {
        return lives;
    }

    public List<Forecasts> getForecasts() {
        return forecasts;
    }

    public static class Lives {
        private String province;
        private String city;
        private String weather;
        private String temperature;
        private String winddirection;
        private String windpower;
        private String humidity;
        private String reporttime;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getWeather() {
            return weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWinddirection() {
            return winddirection;
        }

        public String getWindpower() {
            return windpower;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getReporttime() {
            return reporttime;
        }
    }

    public static class Forecasts {
        private String province;
        private String city;
        private String reporttime;
        private List<Casts> casts;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getReporttime() {
            return reporttime;
        }

        public List<Casts> getCasts() {
            return casts;
        }
    }

    public static class Casts {
        private String date;
        private String week;
        private String dayweather;
        private String nightweather;
        private String daytemp;
        private String nighttemp;
        private String daywind;
        private String daypower;

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getDayweather() {
            return dayweather;
        }

        public String getNightweather() {
            return nightweather;
        }

        public String getDaytemp() {
            return daytemp;
        }

        public String getNighttemp() {
            return nighttemp;
        }

        public String getDaywind() {
            return daywind;
        }

        public String getDaypower() {
            return daypower;
        }
    }
}
