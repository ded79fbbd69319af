package zw.receiver;

import android.content.Context;

import com.cc.receiver.AppActionReceiver;
import com.cc.receiver.CommonReceiver;
import com.cc.receiver.NotifyReceiver;
import com.rallebex.lib.app_proxy.app.AppProxy;

/**
 * Registers the receivers that the app registers in code.
 */
public class ReceiverRegistry {

    public static void register() {
        Context context = AppProxy.getApplication();
        AppActionReceiver.registerReceiver(context);
        CommonReceiver.registerReceiver(context);
        NotifyReceiver.registerReceiver(context);
    }
}
