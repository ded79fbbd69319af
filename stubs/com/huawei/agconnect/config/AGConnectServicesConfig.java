// Stand-in for the Huawei AGConnect SDK's services config: the overlay is accepted and not read, since no Huawei service runs here.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public void overlayWith(LazyInputStream input) {
    }
}
