package app.cleaner2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.analytics.AppContext;
import app.boost3.BoostScanPresenterTest;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.process.ProcessRepository;

@RunWith(RobolectricTestRunner.class)
public class ProcessMonitorTest {

    @Test
    public void cleanEvent104ReloadsTheListsTheMonitorCounts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProcessRepository.getInstance().putProcessList(2,
                Collections.singletonList(BoostScanPresenterTest.process("com.example.stale", 21)));
        ProcessMonitor monitor = new ProcessMonitor();
        assertEquals(1, monitor.getProcessCount());

        EventDispatcher.getInstance().initialize(context);
        EventCenter.post(new CleanEvent<>(104));
        // no app process is found on this host, so the reloaded list is empty
        long end = System.currentTimeMillis() + 10000;
        while (monitor.getProcessCount() != 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, monitor.getProcessCount());
        assertNull(monitor.getTopProcess());
    }

    @Test
    public void usedMemoryPercentIsTheShareNotAvailable() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4000;
        info.availMem = 1000;
        shadowOf((ActivityManager) AppContext.context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertEquals(75, new ProcessMonitor().getUsedMemoryPercent());
    }
}
