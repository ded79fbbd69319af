package toggle.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.cc.service.CoreService;
import com.mf.mainfunctions.modules.weather.WeatherActivity;
import com.vallelia.cleaner.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import app.tracker.ActionTracker;

@RunWith(RobolectricTestRunner.class)
public class ToggleNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetUse() {
        for (int action : new int[]{2, 4, 19, 22}) {
            ActionTracker.setCounter(action, 0);
        }
        ToggleNotificationManager.lastUsedTimes.clear();
    }

    private static Object call(ToggleNotificationManager manager, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = ToggleNotificationManager.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(manager, args);
    }

    @Test
    public void aButtonTapReachesCoreServiceWhichOpensHomeAndTheWeather() throws Exception {
        PendingIntent tap = (PendingIntent) call(ToggleNotificationManager.getInstance(), "buildActionIntent",
                new Class<?>[]{String.class, int.class, boolean.class, int.class}, "", 102, true, -1);
        ShadowPendingIntent shadow = shadowOf(tap);
        assertTrue(shadow.isServiceIntent());
        Intent sent = shadow.getSavedIntent();
        assertEquals(CoreService.class.getName(), sent.getComponent().getClassName());

        Robolectric.buildService(CoreService.class, sent).create().startCommand(0, 1);
        // the shadow hands the started screens back latest first
        assertEquals(WeatherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slotsRotateOverTheToolsStillToDo() throws Exception {
        Constructor<ToggleNotificationManager> constructor = ToggleNotificationManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        ToggleNotificationManager manager = constructor.newInstance();
        Class<?>[] types = {int.class};
        // slot 1 waits for the storage permissions: the next slot, 2, shows
        assertEquals(2, call(manager, "nextAvailableSlot", types, 0));
        // a slot tapped within two hours waits
        ToggleNotificationManager.lastUsedTimes.put(2, System.currentTimeMillis());
        assertEquals(3, call(manager, "nextAvailableSlot", types, 0));
        // slot 2 also needs slot 3's tool (4) to be still to do
        ToggleNotificationManager.lastUsedTimes.clear();
        ActionTracker.record(4);
        assertEquals(4, call(manager, "nextAvailableSlot", types, 0));
        // with every tool done, the weather (0) shows
        ActionTracker.record(22);
        ActionTracker.record(19);
        assertEquals(0, call(manager, "nextAvailableSlot", types, 0));
    }
}
