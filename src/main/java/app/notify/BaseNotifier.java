/*
 * Shared base for the notifiers built on the PackageGuard check. Subclasses read the enabled flag,
 * which starts true, and the fixed notification id. They also use a process monitor field that
 * each subclass creates lazily and reuses.
 */
package app.notify;

import com.vallelia.cleaner.StringDecoder;
import app.cleaner2.ProcessMonitor;

import java.util.Random;

public abstract class BaseNotifier extends PackageGuard {
    protected boolean enabled = true;
    protected int notificationId = 130000;
    protected ProcessMonitor processMonitor;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    protected BaseNotifier() {
    }

    protected int randomValue() {
        Random rand = new Random();
        // nextInt(1000) yields 0 to 999, so the result ranges from 1 to 1000 and a new Random is
        // made per call.
        return rand.nextInt(1000) + 1;
    }
}
