package zw.cache;

import com.vallelia.cleaner.StringDecoder;

public class CacheActions {
    public static final String APK_REMINDER_ACTION = StringDecoder.decode("");
}
