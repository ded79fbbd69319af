package zw.reporting;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage2.StoreRegistry;

@RunWith(RobolectricTestRunner.class)
public class UsageTimerTest {

    private static void firstStartAgo(long days, long hours) throws Exception {
        // the first-start time is kept under a hidden key that other values share: set the timer's own copy
        Field wallTime = UsageTimer.class.getDeclaredField("wallTimeCache");
        wallTime.setAccessible(true);
        wallTime.setLong(null, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours));
    }

    @Test
    public void elapsedTimeCountsInSecondsAndClosesTheWindows() throws Exception {
        UsageTimer.updateUsageRecords();
        firstStartAgo(0, 3);
        assertEquals(3 * 3600, UsageTimer.getElapsedSeconds(), 1);
        assertTrue(UsageTimer.isWithinShortWindow());
        firstStartAgo(6, 0);
        assertFalse(UsageTimer.isWithinShortWindow());
    }

    private static boolean reporterAtWork() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(UsageReporter.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theStoredVerdictDecidesWhetherTheDeviceIsActive() throws Exception {
        UsageReporter reporter = UsageReporter.getInstance();
        // the verdict shares its hidden key with the first report's timer: stop that timer first
        Field disabled = UsageReporter.class.getDeclaredField("disabled");
        disabled.setAccessible(true);
        disabled.setBoolean(reporter, true);
        while (reporterAtWork()) { // a report already under way still writes that key
            Thread.sleep(10);
        }
        StoreRegistry.getProcessStore().put("", 2); // not in the set
        assertFalse(reporter.isActive());
        StoreRegistry.getProcessStore().put("", 1); // in the set
        assertTrue(reporter.isActive());
    }
}
