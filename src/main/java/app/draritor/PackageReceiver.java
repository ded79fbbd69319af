/*
 * Registers one broadcast receiver on the application context for package change broadcasts and
 * forwards each one as a PackageEvent to the listener held by PackageListenerManager. Nothing is
 * registered until start is called. The action names, data scheme and extra key are all decoded at
 * runtime by StringDecoder.
 */
package app.draritor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallelia.cleaner.StringDecoder;
import com.pl.packagelistener.PackageListenerManager;

import app.analytics.AppContext;
import app.event.PackageEvent;

public class PackageReceiver {
    private static class PackageReceiverHolder {
        private static PackageReceiver INSTANCE = new PackageReceiver(AppContext.getContext());
    }

    public static PackageReceiver getInstance() {
        return PackageReceiverHolder.INSTANCE;
    }

    private PackageReceiver(Context context) {
        this.context = context;
    }

    private Context context;

    /**
     * The isRegistered guard keeps repeated start calls from registering twice. A failed
     * registration leaves the flag false, so a later start tries again.
     */
    private void register() {
        if (isRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        try {
            context.registerReceiver(receiver, filter);
            isRegistered = true;
        } catch (Exception ex) {
            isRegistered = false;
        }
    }


    private void unregisterReceiver() {
        if (isRegistered) {
            try {
                context.unregisterReceiver(receiver);
                isRegistered = false;
            } catch (Exception ignored) {
            }
        }
    }

    public void start() {
        register();
    }

    private boolean isRegistered;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PackageEvent packageEvent = new PackageEvent();
            if (intent.getData() != null) {
                // The package name comes from the data URI's scheme-specific part; without data
                // the event has no name set.
                packageEvent.setPackageName(intent.getData().getSchemeSpecificPart());
            }

            String action = intent.getAction();
            // The boolean extra defaults to false when absent. When it is true, events for the
            // first two actions are dropped, while the third action is always forwarded.
            boolean replaceFlag = intent.getBooleanExtra(StringDecoder.decode(""),false);
            if (action == null)
                return;
            if (action.equals(StringDecoder.decode(""))) {
                if (!replaceFlag)
                    PackageListenerManager.getListener().onPackageAdded(packageEvent);
            } else if (action.equals(StringDecoder.decode(""))) {
                if (!replaceFlag)
                    PackageListenerManager.getListener().onPackageReplaced(packageEvent);
            } else if (action.equals(StringDecoder.decode(""))) {
                PackageListenerManager.getListener().onPackageRemoved(packageEvent);
            }
        }
    };

}
