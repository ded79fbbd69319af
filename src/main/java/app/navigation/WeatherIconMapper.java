/*
 * Picks a weather icon for a raw code by testing the code against groups of keyword substrings in
 * a fixed priority order. For the partly cloudy and clear groups, it chooses a day or night icon
 * from the device clock. normalizeCode and windAngle instead compare the whole code for exact
 * equality against decoded values. They return a replacement string or a rotation angle, falling
 * back to an empty string or 0.
 */
package app.navigation;

import androidx.annotation.DrawableRes;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;

import java.util.Calendar;

public class WeatherIconMapper {

    /**
     * iconFor reads these by index, so reordering the list changes which icon each branch returns.
     * Index 0 is also the fallback for unmatched or null codes.
     */
    private static final int[] pixelIcons = {
            R.mipmap.weather_clear_day_pixel,
            R.mipmap.weather_clear_night_pixel,
            R.mipmap.weather_partly_cloudy_day_pixel,
            R.mipmap.weather_partly_cloudy_night_pixel,
            R.mipmap.weather_cloudy_pixel,
            R.mipmap.weather_haze_pixel,
            R.mipmap.weather_thunder_pixel,
            R.mipmap.weather_thunderstorm_pixel,
            R.mipmap.weather_hail_pixel,
            R.mipmap.weather_rain_pixel,
            R.mipmap.weather_sleet_pixel,
            R.mipmap.weather_snow_pixel,
            R.mipmap.weather_wind_pixel,
            R.mipmap.weather_fog_pixel
    };

    /**
     * iconFor tests each keyword group by substring, so a code matching several groups gets the
     * icon of whichever group iconFor checks first. The order of entries inside a group does not
     * change the result.
     */
    private static final String[] clearKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    private static final String[] windKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    private static final String[] thunderstormKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    private static final String[] hazeKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    private static final String[] thunderKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    private static final String[] partlyCloudyKeywords = {
            StringDecoder.decode("")
    };

    private static final String[] cloudyKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    private static final String[] hailKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    private static final String[] rainKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    private static final String[] sleetKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    private static final String[] snowKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    private static final String[] fogKeywords = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * Compares the whole code for exact equality against seven decoded values in turn. It returns
     * the decoded replacement for the first match, or an empty string if none match. rawCode must
     * be non-null, since equals is called on it and a null throws NullPointerException.
     */
    public static String normalizeCode(String rawCode) {
        if (rawCode.equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        } else {
            return "";
        }
    }

    /**
     * Checks groups in a fixed priority: partly cloudy before wind, thunderstorm before haze and
     * thunder, cloudy before clear, then hail, rain, sleet, snow and fog. A null code, or one that
     * matches no group, yields the clear-day icon at index 0.
     */
    @DrawableRes
    public static int iconFor(String rawCode) {
        if (containsAny(rawCode, partlyCloudyKeywords)) {
            // Partly cloudy and clear are the only groups with a night variant, chosen by isNight
            // at call time.
            return isNight() ? pixelIcons[3] : pixelIcons[2];
        } else if (containsAny(rawCode, windKeywords)) {
            return pixelIcons[12];
        } else if (containsAny(rawCode, thunderstormKeywords)) {
            return pixelIcons[7];
        } else if (containsAny(rawCode, hazeKeywords)) {
            return pixelIcons[5];
        } else if (containsAny(rawCode, thunderKeywords)) {
            return pixelIcons[6];
        } else if (containsAny(rawCode, cloudyKeywords)) {
            return pixelIcons[4];
        } else if (containsAny(rawCode, clearKeywords)) {
            return isNight() ? pixelIcons[1] : pixelIcons[0];
        } else if (containsAny(rawCode, hailKeywords)) {
            return pixelIcons[8];
        } else if (containsAny(rawCode, rainKeywords)) {
            return pixelIcons[9];
        } else if (containsAny(rawCode, sleetKeywords)) {
            return pixelIcons[10];
        } else if (containsAny(rawCode, snowKeywords)) {
            return pixelIcons[11];
        } else if (containsAny(rawCode, fogKeywords)) {
            return pixelIcons[13];
        } else {
            return pixelIcons[0];
        }
    }

    /**
     * Maps eight exact codes to rotation angles in 45-degree steps, where -90 and -45 are
     * equivalent to 270 and 315. An unmatched code returns 0, the same as the fourth match, so a
     * caller cannot tell the two apart by the angle. rawCode must be non-null because equals is
     * called on it.
     */
    public static float windAngle(String rawCode) {
        if (rawCode.equals(StringDecoder.decode(""))) {
            return 90f;
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return -90f;
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return 180f;
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return 0f;
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return 135f;
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return 45f;
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return 225f;
        } else if (rawCode.equals(StringDecoder.decode(""))) {
            return -45f;
        } else {
            return 0f;
        }
    }

    public static boolean isNight() {
        // Reads the hour, 0 to 23, in the device's default time zone.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Night is hours 0 to 5 and 19 to 23. For example, 18 gives false and 19 gives true, so 6
        // through 18 inclusive count as day.
        return hour < 6 || hour > 18;
    }

    /**
     * Returns false for a null code instead of throwing, which lets iconFor accept null. Otherwise
     * it stops at the first keyword found anywhere inside the code.
     */
    private static boolean containsAny(String code, String[] keywords) {
        if (code == null) return false;
        for (String keyword : keywords) {
            if (code.contains(keyword)) return true;
        }
        return false;
    }
}
