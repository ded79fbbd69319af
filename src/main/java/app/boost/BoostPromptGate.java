/*
 * Decides whether a boost prompt dialog may appear by comparing the current clock with a timestamp
 * and a counter kept in PrefsStore, taking the minimum interval from the clean config's battery
 * dialog settings. canShowDialog and canShowDialogNow apply the same two time checks, and the
 * second also refuses while the stored count is positive. markShownNow resets that count to zero.
 * A single instance is built on the first getInstance call through a synchronized Kotlin lazy.
 */
package app.boost;

import android.text.format.DateUtils;

import java.util.concurrent.TimeUnit;

import com.vallelia.cleaner.StringDecoder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.clean.CleanConfigHelper;
import app.storage3.PrefsStore;

public final class BoostPromptGate {
    private BoostPromptGate() {
    }

    /**
     * SYNCHRONIZED mode makes concurrent first calls build exactly one instance.
     */
    private static final Lazy<BoostPromptGate> lazyInstance =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () ->
                    new BoostPromptGate()
            );

    public static final Companion instance = new Companion(null);

    /**
     * Checks whether more than two days have passed since the stored timestamp.
     *
     * @return true if more than two days have passed, false otherwise
     */
    private boolean isExpired() {
        long prevTime = PrefsStore.getLong(StringDecoder.decode(""));
        return System.currentTimeMillis() - prevTime > DateUtils.DAY_IN_MILLIS * 2;
    }

    private boolean isIntervalElapsed() {
        long prevTime = PrefsStore.getLong(StringDecoder.decode(""));
        // displayInterval is read as seconds, so 3600 becomes 3,600,000 ms.
        long intervalMs = TimeUnit.SECONDS.toMillis(CleanConfigHelper.getCleanConfig().getBatteryDialogConfig().displayInterval);
        long diff = System.currentTimeMillis() - prevTime;
        // The comparison is inclusive, so a difference equal to the interval already passes,
        // unlike the strict check in isExpired.
        boolean expired = diff >= intervalMs;
        return expired;
    }

    /**
     * Both checks must pass, and the config is read only after the two-day check succeeds, because
     * the method returns early at the first failure.
     */
    public final boolean canShowDialog() {
        if (!isExpired()) {
            return false;
        }

        if (!isIntervalElapsed()) {
            return false;
        }

        return true;
    }

    public final boolean canShowDialogNow() {
        if (!isExpired()) {
            return false;
        }

        // A positive stored count blocks the dialog even when both time windows have passed.
        if (PrefsStore.getInt(StringDecoder.decode("")) > 0) {
            return false;
        }

        if (!isIntervalElapsed()) {
            return false;
        }

        return true;
    }

    /**
     * Writing 0 clears the count that canShowDialogNow checks; no timestamp is written here.
     */
    public final void markShownNow() {
        PrefsStore.putInt(StringDecoder.decode(""), 0);
    }

    public BoostPromptGate(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Whether reached through the companion or the outer static method, getInstance returns the
     * same lazily built object.
     */
    public static final class Companion {
        private Companion() {
        }

        public final BoostPromptGate getInstance() {
            return getLazyInstance().getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final BoostPromptGate getInstance() {
        return instance.getInstance();
    }

    public static final Lazy<BoostPromptGate> getLazyInstance() {
        return lazyInstance;
    }
}
