package app.props;

import java.lang.reflect.Method;

/**
 * Reads a system property; null when it cannot be read.
 */
public class PropertyReader {

    public static String read(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
