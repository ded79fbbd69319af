/*
 * Runs submitted tasks on one shared, lazily built pool of five threads fed by an unbounded queue.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import com.privitro.sdk.PriviTroSdk;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskRunner {
    private static ThreadPoolExecutor executor;

    // A main-thread handler is created here but not kept.
    static {
        new Handler(Looper.getMainLooper());
    }

    public static void execute(Runnable runnable) {
        getExecutor().submit(runnable);
    }


    private static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (PriviTroSdk.class) {
                // The second check inside the lock stops a caller that waited on the lock from
                // building another pool.
                if (executor == null) {
                    executor = new ThreadPoolExecutor(5, 5, 5000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                    // Core threads may time out, so after 5000 ms idle the threads end and are
                    // started again on demand.
                    executor.allowCoreThreadTimeOut(true);
                }
            }

        }
        return executor;
    }
}
