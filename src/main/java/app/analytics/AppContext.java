package app.analytics;

import android.content.Context;

/** The context of the running Application, set once when it starts. */
public class AppContext {

    public static Context context;

    public static void init(Context context) {
        AppContext.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
