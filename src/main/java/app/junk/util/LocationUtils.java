/*
 * Helps with location access: one method opens the system location settings screen from a fragment
 * and prompts the user, and the other reports whether any location provider is on.
 */
package app.junk.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.rallebex.lib.app_proxy.app.AppProxy;

public class LocationUtils {

    public static void requestGpsSettings(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 777 routes the settings screen's return to this fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, 777);
        Toast.makeText(AppProxy.getContext(),
                "请打开GPS开关，以便获取精确定位",
                Toast.LENGTH_SHORT).show();
    }

    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) AppProxy.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean netEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough; with GPS off but network location on, this returns true.
        return gpsEnabled || netEnabled;
    }
}
