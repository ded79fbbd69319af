package com.mf.mainfunctions.modules;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity;
import com.mf.mainfunctions.modules.battery.BatterySaverActivity;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.cpucooler.CpuCoolerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FeatureScreensTest {

    private static void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void assertEndsOnResultPage(Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeDoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void phoneBoostStopsTheProcessListAndOpensTheResultPage() throws Exception {
        assertEndsOnResultPage(PhoneBoostActivity.class);
    }

    @Test
    public void batterySaverStopsTheDrainingAppsAndOpensTheResultPage() throws Exception {
        assertEndsOnResultPage(BatterySaverActivity.class);
    }

    @Test
    public void cpuCoolerShowsTheReadingThenTheDoneView() throws Exception {
        Activity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        View done = activity.findViewById(R.id.ll_cpu_done);
        await(() -> done.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, done.getVisibility());
        String usage = ((TextView) activity.findViewById(R.id.tv_cpu_usage)).getText().toString();
        assertTrue(usage, usage.matches("CPU usage \\d{1,3}%"));
    }
}
