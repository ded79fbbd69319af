package app.notify2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.re.co.b.RemoteConfig;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.componet.notification.CheckerNotifier;
import com.zallaren.ui.componet.notification.NotificationUiInfo;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.tracker.ActionTracker;
import zw.config.AppConfig;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.notification.NotificationTaskManager;

@RunWith(RobolectricTestRunner.class)
public class AlertNotifyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetBoostAndConfig() {
        ActionTracker.setCounter(2, 0);
        AppConfig.INSTANCE.getConfig().notifyCondition = null;
        AppConfig.INSTANCE.getConfig().notisPriority = null;
    }

    private static RemoteConfig.NotifyCondition.Condition boostCondition() {
        return AppConfig.INSTANCE.getConfig().getNotifyCondition().getBoostCond();
    }

    /** Posts a scene from a worker thread, as the scene queue's timers do. */
    private static void postScene(int type) throws InterruptedException {
        Thread poster = new Thread(() -> EventCenter.post(new CleanEvent<>(type, null)));
        poster.start();
        poster.join();
    }

    @Test
    public void metMemoryConditionReachesTheCheckerNotifier() throws InterruptedException {
        boostCondition().limit = -1;
        boostCondition().intervalHour = 0;
        postScene(220037);
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the alert was not posted");
        } catch (NullPointerException stop) {
            // the notification manager's service name is hidden: the alert stops in CheckerNotifier
            assertEquals(CheckerNotifier.class.getName(), stop.getStackTrace()[0].getClassName());
        }
    }

    @Test
    public void conditionWithinItsIntervalPostsNothing() {
        boostCondition().limit = -1;
        boostCondition().intervalHour = 1;
        ActionTracker.record(2);
        assertNull(ZallaRen.getInstance().checkCondition(220037));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alertsGroupByTheirPriority() {
        RemoteConfig.NotificationPriority priority = AppConfig.INSTANCE.getConfig().getPriority();
        priority.junkHundred = 1;
        priority.tempetureThirtyFive = 5;
        priority.consumeAppFive = 7;
        priority.memHundred = 10;
        NotificationTaskManager manager = NotificationTaskManager.getInstance(app);
        assertEquals(1024001, manager.getItem(new NotificationInfo(1, "2 GB", null, null, null, 10, "")).id);
        assertEquals(1024002, manager.getItem(new NotificationInfo(5, "50", null, null, null, 1, "")).id);
        assertEquals(1024003, manager.getItem(new NotificationInfo(7, "12", null, null, null, 0, "")).id);
        assertEquals(1024004, manager.getItem(new NotificationInfo(10, "90", null, null, null, 0, "")).id);
        // a priority that the config no longer names (it changed after the alert was posted)
        assertEquals(1024001, manager.getItem(new NotificationInfo(3, "1 GB", null, null, null, 0, "")).id);
    }

    public static class Taps {
        final List<CleanEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(CleanEvent event) {
            if (event.getType() == 202) seen.add(event);
        }
    }

    @Test
    public void aBroadcastWithoutAnAlertOpensNoScreen() {
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(app.getPackageName()).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void alertTapReachesAppActionReceiverWhichAsksToCancelIt() throws Exception {
        CheckerNotifier notifier = CheckerNotifier.getInstance(app).setId(1024004).build2();
        Method contentIntent = CheckerNotifier.class.getDeclaredMethod("buildContentIntent", NotificationInfo.class);
        contentIntent.setAccessible(true);
        PendingIntent tap = (PendingIntent) contentIntent.invoke(notifier, new NotificationInfo(0, "90", null, null, null, 0, ""));
        Taps taps = new Taps();
        EventCenter.register(taps);
        try {
            tap.send();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventCenter.unregister(taps);
        }
        assertEquals(1, taps.seen.size());
        NotificationUiInfo info = (NotificationUiInfo) taps.seen.get(0).getData();
        assertEquals(103, info.getType());
        assertTrue(shadowOf(app).getNextStartedActivity() != null);
    }
}
