package toggle.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.cc.receiver.ToggleReceiver;
import com.cc.service.CoreService;
import com.mf.mainfunctions.modules.weather.WeatherActivity;
import com.vallelia.cleaner.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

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

    private void tapOpensHomeAndTheWeatherThrough(Class<?> host) throws Exception {
        PendingIntent tap = (PendingIntent) call(ToggleNotificationManager.getInstance(), "buildActionIntent",
                new Class<?>[]{String.class, int.class, boolean.class, int.class}, "", 102, true, -1);
        assertEquals(host == CoreService.class, shadowOf(tap).isServiceIntent());
        Intent sent = shadowOf(tap).getSavedIntent();
        assertEquals(host.getName(), sent.getComponent().getClassName());
        // the platform hands an addressed intent to its component only
        if (host == CoreService.class) {
            Robolectric.buildService(CoreService.class, sent).create().startCommand(0, 1);
        } else {
            new ToggleReceiver().onReceive(app, sent);
        }
        // the shadow hands the started screens back latest first
        assertEquals(WeatherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aButtonTapReachesCoreServiceFromOOn() throws Exception {
        tapOpensHomeAndTheWeatherThrough(CoreService.class);
    }

    @Test
    public void aButtonTapReachesToggleReceiverBeforeO() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            tapOpensHomeAndTheWeatherThrough(ToggleReceiver.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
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
