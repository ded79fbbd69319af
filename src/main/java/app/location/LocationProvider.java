/*
 * Defines the contract shared by the location sources: a callback that receives a LocationResult
 * or null, abstract request, stop and permission methods, and helpers for the low-importance
 * notification a source can show while locating in the background. The channel and the
 * notification share the id "location", so the notification built here is posted to the channel
 * created here.
 */
package app.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.melnovio.weather.R;

import app.constants.WeatherConstants;

public abstract class LocationProvider {
    public interface LocationCallback {
        void onLocationResult(@Nullable LocationResult result);
    }

    /**
     * Plain mutable holder; the address fields start as empty strings until setAddress supplies
     * values.
     */
    public static class LocationResult {
        public float latitude;
        public float longitude;
        public String adCode;
        public String country;
        public String province;
        public String city;
        public String district;

        public LocationResult(String adCode, float latitude, float longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.adCode = adCode;
            this.country = "";
            this.province = "";
            this.city = "";
            this.district = "";
        }

        public void setAddress(String country, String province, String city, String district) {
            this.country = country;
            this.province = province;
            this.city = city;
            this.district = district;
        }
    }

    /**
     * LocationUpdater reads the GPS source's list, and a non-empty list is what lets its request
     * and background-permission logic run.
     */
    protected abstract String[] getRequiredPermissions();

    public abstract void stopLocation();

    public abstract void requestLocation(Context context, @NonNull LocationCallback callback);

    /**
     * Minimum importance and no badge keep the channel unobtrusive; it can only be called on API
     * 26+, where channels exist.
     */
    @RequiresApi(api = 26)
    NotificationChannel createChannel(Context context) {
        final NotificationChannel channel = new NotificationChannel("location", WeatherConstants.LOCATION_SOURCE, NotificationManager.IMPORTANCE_MIN);
        channel.setShowBadge(false);
        return channel;
    }

    /**
     * Built with NotificationCompat, so it works on any API level; setProgress(0, 0, true) shows
     * an indeterminate bar, and the channel id must match the one in createChannel.
     */
    Notification buildNotification(Context context) {
        return new NotificationCompat.Builder(context, "location")
                .setSmallIcon(R.drawable.ic_location)
                .setContentTitle(context.getString(R.string.sw_location_info))
                .setContentText(context.getString(R.string.sw_request_location_in_background))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary)).setAutoCancel(true)
                .setProgress(0, 0, true)
                .build();
    }
}
