package zw.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.weather.WeatherActivity;
import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.FeatureLauncher;
import app.tracker.ActionTracker;

@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetBoost() {
        ActionTracker.setCounter(2, 0);
    }

    /** The screens started, latest first. */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void emptyActionOpensNothing() {
        ActionRouter.dispatch(app, "", new Intent());
        assertNull(nextStarted());
    }

    @Test
    public void beforeConsentAForeignActionOpensTheSplash() {
        ActionRouter.dispatch(app, "other", new Intent("other"));
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void weatherTapOpensHomeThenTheWeatherWithItsLink() {
        Intent tap = new Intent(app.getPackageName());
        tap.putExtra("", "https://weather.test/today");
        ActionRouter.dispatch(app, tap.getAction(), tap);
        Intent weather = nextStarted();
        assertEquals(WeatherActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("https://weather.test/today", weather.getStringExtra(""));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void featureStartMarksAToolAlreadyDone() {
        FeatureLauncher.startWithTracking(PhoneBoostActivity.class, app, new Intent());
        Intent first = nextStarted();
        assertEquals(PhoneBoostActivity.class.getName(), first.getComponent().getClassName());
        assertTrue((first.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(false, first.hasExtra(""));
        ActionTracker.record(2);
        FeatureLauncher.startWithTracking(PhoneBoostActivity.class, app, new Intent());
        assertTrue(nextStarted().getBooleanExtra("", false));
    }
}
