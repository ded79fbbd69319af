package zw.receiver;

import com.app.dispatcher.Dispatcher;
import com.rallebex.lib.app_proxy.app.AppProxy;

/**
 * Screen on/off events: they reach the app through the Dispatcher's ActionReceiver.
 */
public class ScreenReceiver {
    private static final ScreenReceiver INSTANCE = new ScreenReceiver();

    public static ScreenReceiver getInstance() {
        return INSTANCE;
    }

    public void start() {
        Dispatcher.getInstance().init(AppProxy.getApplication());
    }

    public void refresh() {
    }
}
