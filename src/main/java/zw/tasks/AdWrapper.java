package zw.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The junk engine's own worker thread; cancel() stops what runs on it. */
public class AdWrapper {
    private ExecutorService executor;

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public synchronized void cancel() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
