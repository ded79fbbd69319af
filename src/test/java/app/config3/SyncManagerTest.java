package app.config3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    private final SyncManager sync = SyncManager.getInstance(RuntimeEnvironment.getApplication());

    /** The time of the last failed sync, which the back-off reads (no other state shows it). */
    private long lastFailure(Long set) throws Exception {
        Field field = SyncManager.class.getDeclaredField("lastFailureMillis");
        field.setAccessible(true);
        if (set != null) {
            field.setLong(sync, set);
        }
        return field.getLong(sync);
    }

    @Test
    public void syncStopsAtTheHiddenSelfConfigAsAFailedSync() throws Exception {
        sync.reset();
        long before = System.currentTimeMillis();
        sync.refresh();
        assertFalse(sync.syncing);
        assertTrue(lastFailure(null) >= before);
    }

    @Test
    public void failedSyncBacksOff20SecondsAndADoneSyncWaits20Minutes() throws Exception {
        sync.reset();
        long held = System.currentTimeMillis() - 5000;
        lastFailure(held);
        sync.refresh();
        assertEquals(held, lastFailure(null));

        long now = System.currentTimeMillis();
        lastFailure(now - 25000);
        sync.refresh();
        assertTrue(lastFailure(null) >= now);

        sync.onSyncFinished(true);
        lastFailure(0L);
        sync.refresh();
        assertEquals(0, lastFailure(null));
        sync.reset();
    }
}
