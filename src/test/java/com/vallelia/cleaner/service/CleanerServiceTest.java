package com.vallelia.cleaner.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.re.co.b.PlanC;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import app.boost3.BoostScanPresenterTest;
import app.cleaner2.ProcessMonitor;
import zw.config.AppConfig;
import zw.process.ProcessRepository;

@RunWith(RobolectricTestRunner.class)
public class CleanerServiceTest {

    /** The synced plan's name is hidden, so the plan is set as if it had been read. */
    private static void setPlan(PlanC plan) throws Exception {
        AppConfig.INSTANCE.getPlan();
        Field field = AppConfig.class.getDeclaredField("plan");
        field.setAccessible(true);
        field.set(AppConfig.INSTANCE, plan);
    }

    @After
    public void noPlan() throws Exception {
        setPlan(null);
        CleanerService.getInstance().startMonitor();
    }

    /** Puts a stale process list, lets the main looper run for the given time and answers the count the monitor reads. */
    private static int countAfter(ProcessMonitor monitor, int seconds) throws Exception {
        ProcessRepository.getInstance().putProcessList(2,
                Collections.singletonList(BoostScanPresenterTest.process("com.example.stale", 21)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // a posted 104 reloads the list in the background; no app process is found on this host
        long end = System.currentTimeMillis() + 3000;
        while (monitor.getProcessCount() != 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return monitor.getProcessCount();
    }

    @Test
    public void theMonitorPosts104OnceEachCheckTimeOfThePlan() throws Exception {
        ProcessMonitor monitor = new ProcessMonitor();
        CleanerService.getInstance().startMonitor();
        assertEquals("no plan: no check", 1, countAfter(monitor, 600));

        setPlan(new Gson().fromJson("{\"TimedTask\":{\"CheckTime_InSecs\":60}}", PlanC.class));
        CleanerService.getInstance().startMonitor();
        assertEquals(1, countAfter(monitor, 59));
        assertEquals(0, countAfter(monitor, 1));
        assertEquals(1, countAfter(monitor, 59));
        assertEquals(0, countAfter(monitor, 1));
    }
}
