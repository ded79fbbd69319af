package zw.charge;

import android.content.Context;

/**
 * Watches the charge state once charging starts.
 */
public class ChargeMonitor {

    public static void start(Context context) {
    }
}
