/*
 * Keeps a start time and a seconds counter in PrefsStore; the constructor reads two stored values
 * into them and each tick updates and saves both.
 */
package app.heartbeat;

import com.vallelia.cleaner.StringDecoder;

import app.storage3.PrefsStore;

public class Heartbeat {

    private static final String startKey = StringDecoder.decode("");
    private static final String elapsedKey = StringDecoder.decode("");

    private long intervalSeconds = 3600;

    private long startTime;
    private long elapsedSeconds;

    public Heartbeat() {
        this.startTime = PrefsStore.getLong(StringDecoder.decode(""));
        this.elapsedSeconds = PrefsStore.getLong(StringDecoder.decode(""));
    }

    private void saveState() {
        PrefsStore.putLong(startKey, startTime);
        PrefsStore.putLong(elapsedKey, elapsedSeconds);
    }

    public void tick() {
        long now = System.currentTimeMillis();

        // Zero or less counts as unset; the current milliseconds become epoch seconds.
        if (startTime <= 0) {
            startTime = now / 1000L;
        }

        // Counts the fixed interval, not real time passed: three ticks add 10800 however far apart
        // they run.
        elapsedSeconds += intervalSeconds;
        saveState();
    }
}
