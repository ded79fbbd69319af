/*
 * Formats an epoch-millisecond timestamp with the given pattern in the device's default locale.
 */
package app.junk.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatUtils {
    
    public static String formatDate(String format, long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(timestamp);
    }
}
