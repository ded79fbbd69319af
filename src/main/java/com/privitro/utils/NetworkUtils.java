/*
 * Reports whether the device has a connected active network by asking the system
 * ConnectivityManager, obtained from AppProxy's application with a decoded service name.
 */
package com.privitro.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.RequiresPermission;

import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

/**
 * 网络工具
 */
public final class NetworkUtils {

    /**
     * @return true 连接，否则false
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static boolean isNetworkConnected() {
        NetworkInfo info = getNetworkInfo();
        // A missing ConnectivityManager or no active network gives null info, which counts as
        // disconnected.
        return info != null && info.isConnected();
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    private static NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppProxy
                .getApplication().getSystemService(StringDecoder.decode(
                        ""));
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }
}
