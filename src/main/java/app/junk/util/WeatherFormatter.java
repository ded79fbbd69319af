/*
 * Turns raw weather readings into display values: a wind speed into one of thirteen localized
 * labels read from app string resources through the AppProxy singleton, a condition code string
 * into a WeatherType constant, a wind bearing in degrees into a Chinese compass-point label, and
 * an air-quality index into a Chinese quality label. Every method is static and keeps no state, so
 * they can be called independently and in any order.
 */
package app.junk.util;

import androidx.annotation.Nullable;

import com.rallebex.lib.app_proxy.app.AppProxy;
import com.melnovio.weather.R;

import weather.model.WeatherType;

public class WeatherFormatter {

    /**
     * Checks inclusive upper bounds in ascending order and returns the first resource whose bound
     * the value does not exceed, so each band is (previous bound, bound]; for example 15.0 exceeds
     * 2, 6 and 12 but not 19, giving sw_wind_3. Anything at or below 2, negatives included, gives
     * sw_wind_0.
     */
    public static String getWindScaleText(Double windScale) {
        if (windScale<= 2) {
            return AppProxy.getInstance().getString((R.string.sw_wind_0));
        } else if (windScale<= 6) {
            return AppProxy.getInstance().getString((R.string.sw_wind_1));
        } else if (windScale<= 12) {
            return AppProxy.getInstance().getString((R.string.sw_wind_2));
        } else if (windScale<= 19) {
            return AppProxy.getInstance().getString((R.string.sw_wind_3));
        } else if (windScale<= 30) {
            return AppProxy.getInstance().getString((R.string.sw_wind_4));
        } else if (windScale<= 40) {
            return AppProxy.getInstance().getString((R.string.sw_wind_5));
        } else if (windScale<= 51) {
            return AppProxy.getInstance().getString((R.string.sw_wind_6));
        } else if (windScale<= 62) {
            return AppProxy.getInstance().getString((R.string.sw_wind_7));
        } else if (windScale<= 75) {
            return AppProxy.getInstance().getString((R.string.sw_wind_8));
        } else if (windScale<= 87) {
            return AppProxy.getInstance().getString((R.string.sw_wind_9));
        } else if (windScale<= 103) {
            return AppProxy.getInstance().getString((R.string.sw_wind_10));
        } else if (windScale<= 117) {
            return AppProxy.getInstance().getString((R.string.sw_wind_11));
        } else {
            // Catch-all for any value above 117.
            return AppProxy.getInstance().getString((R.string.sw_wind_12));
        }
    }
    /**
     * Compares the code against each constant's getCode() in the order of the chain and returns
     * the first match. The constant's code is the receiver of equals, so a null or unrecognized
     * code matches nothing and falls through to CLEAR_DAY; the method only ever returns a
     * constant, never null.
     */
    public static WeatherType parseWeatherType(String code) {
        if (WeatherType.CLEAR_DAY.getCode().equals(code)) {
            return WeatherType.CLEAR_DAY;
        } else if (WeatherType.CLEAR_NIGHT.getCode().equals(code)) {
            return WeatherType.CLEAR_NIGHT;
        } else if (WeatherType.PARTLY_CLOUDY_DAY.getCode().equals(code)) {
            return WeatherType.PARTLY_CLOUDY_DAY;
        } else if (WeatherType.PARTLY_CLOUDY_NIGHT.getCode().equals(code)) {
            return WeatherType.PARTLY_CLOUDY_NIGHT;
        } else if (WeatherType.CLOUDY.getCode().equals(code)) {
            return WeatherType.CLOUDY;
        } else if (WeatherType.LIGHT_HAZE.getCode().equals(code)) {
            return WeatherType.LIGHT_HAZE;
        } else if (WeatherType.MODERATE_HAZE.getCode().equals(code)) {
            return WeatherType.MODERATE_HAZE;
        } else if (WeatherType.HEAVY_HAZE.getCode().equals(code)) {
            return WeatherType.HEAVY_HAZE;
        } else if (WeatherType.LIGHT_RAIN.getCode().equals(code)) {
            return WeatherType.LIGHT_RAIN;
        } else if (WeatherType.MODERATE_RAIN.getCode().equals(code)) {
            return WeatherType.MODERATE_RAIN;
        } else if (WeatherType.HEAVY_RAIN.getCode().equals(code)) {
            return WeatherType.HEAVY_RAIN;
        } else if (WeatherType.FOG.getCode().equals(code)) {
            return WeatherType.FOG;
        } else if (WeatherType.LIGHT_SNOW.getCode().equals(code)) {
            return WeatherType.LIGHT_SNOW;
        } else if (WeatherType.MODERATE_SNOW.getCode().equals(code)) {
            return WeatherType.MODERATE_SNOW;
        } else if (WeatherType.HEAVY_SNOW.getCode().equals(code)) {
            return WeatherType.HEAVY_SNOW;
        } else if (WeatherType.STORM_SNOW.getCode().equals(code)) {
            return WeatherType.STORM_SNOW;
        } else if (WeatherType.DUST.getCode().equals(code)) {
            return WeatherType.DUST;
        } else if (WeatherType.SAND.getCode().equals(code)) {
            return WeatherType.SAND;
        } else if (WeatherType.WIND.getCode().equals(code)) {
            return WeatherType.WIND;
        } else if (WeatherType.STORM_RAIN.getCode().equals(code)) {
            return WeatherType.STORM_RAIN;
        } else {
            // Unknown codes land here, so callers cannot tell an unmatched code from a real
            // clear-day code.
            return WeatherType.CLEAR_DAY;
        }
    }
    /**
     * Splits the circle into 45-degree sectors centred on the eight compass points, each with an
     * exclusive lower and inclusive upper bound; for example 100 lies in (67.5, 112.5] and yields
     * the east label. A negative input means no direction and gets its own label before any sector
     * test.
     */
    public static String getWindDirection(Double windDirection) {
        if (windDirection < 0) {
            return "无风向";
        }
        else if (windDirection > 22.5 && windDirection <= 67.5) {
            return "东北风";
        }
        else if (windDirection > 67.5 && windDirection <= 112.5) {
            return "东风";
        }
        else if (windDirection > 112.5 && windDirection <= 157.5) {
            return "东南风";
        }
        else if (windDirection > 157.5 && windDirection <= 202.5) {
            return "南风";
        }
        else if (windDirection > 202.5 && windDirection <= 247.5) {
            return "西南风";
        }
        else if (windDirection > 247.5 && windDirection <= 292.5) {
            return "西风";
        }
        else if (windDirection > 292 && windDirection <= 337.5) {
            return "西北风";
        } else {
            // North is the fallback: it covers 0 to 22.5 inclusive, everything above 337.5, and
            // any value over 360, since no sector test matches those.
            return "北风";
        }
    }
    @Nullable
    public static String getAirQualityLevel(@Nullable Integer aqi) {
        // Starts as null so that a null or negative index returns null, as the @Nullable on the
        // return type declares.
        String aqiLevel = null;

        // Bands are inclusive upper bounds checked in ascending order: 0 to 50 gets the first
        // label, 51 to 100 the second, and every value above 100, for example 120 or 400, gets the
        // same third label.
        if (aqi != null) {
            if (aqi < 0) {
                // negative values have no level
            } else if (aqi <= 50) {
                aqiLevel = "优";
            } else if (aqi <= 100) {
                aqiLevel = "良";
            } else if (aqi <= 150) {
                aqiLevel = "差";
            } else if (aqi <= 200) {
                aqiLevel = "差";
            } else if (aqi <= 300) {
                aqiLevel = "差";
            } else {
                aqiLevel = "差";
            }
        }
        return aqiLevel;
    }
}
