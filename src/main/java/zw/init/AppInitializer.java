package zw.init;

import android.content.Context;

/**
 * Runs again what the app sets up once a downloaded update is ready.
 */
public class AppInitializer {

    public static void init(Context context) {
    }
}
