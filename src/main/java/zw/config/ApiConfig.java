package zw.config;

import com.vallelia.cleaner.StringDecoder;

import java.text.SimpleDateFormat;

public class ApiConfig {
    public static final String IP_URL = StringDecoder.decode("");
    public static String weatherKey = StringDecoder.decode("");
    public static long cacheValidityMillis;
    public static long cacheInterval;
    public static final SimpleDateFormat reportTimeFormat = new SimpleDateFormat(StringDecoder.decode(""));
    public static final SimpleDateFormat displayTimeFormat = new SimpleDateFormat(StringDecoder.decode(""));
}
