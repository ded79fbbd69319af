/*
 * Sets up a cache notifier for the home alert. It takes its enabled flag from the remote config's
 * home-alert switch and uses the fixed notification id 130001. Both condition hooks return true
 * without checking anything, so the enabled flag is the only gate set here.
 */
package zw.alert;

import com.re.co.b.RemoteConfig;

import zw.config.AppConfig;
import app.notify.CacheNotifier;

public final class HomeAlertNotifier extends CacheNotifier {

    public HomeAlertNotifier() {
        RemoteConfig config = AppConfig.INSTANCE.getConfig();
        long         interval  = config.getHomeAlert().interval;
        int          maxNum = config.getHomeAlert().maxNum;
        enabled = config.getHomeAlert().homeSw;
        notificationId = 130001;
    }

    @Override protected boolean isPrimaryConditionMet() {
        return true;
    }

    @Override protected boolean isSecondaryConditionMet() {
        return true;
    }
}
