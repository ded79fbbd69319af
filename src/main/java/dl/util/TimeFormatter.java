package dl.util;

import java.util.Locale;

/** Seconds as a countdown, "mm:ss" (or "h:mm:ss" from an hour). */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
