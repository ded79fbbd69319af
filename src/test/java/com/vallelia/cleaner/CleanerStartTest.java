package com.vallelia.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.app.common.util.AutoAgreeHelper;
import com.app.dispatcher.ActionReceiver;
import com.express.cicada.weather.clear.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import app.cleaner.cache.AppState;
import app.storage2.StoreRegistry;
import app.welcome.WelcomeDialog;
import zw.event.CleanEvent;

@RunWith(RobolectricTestRunner.class)
public class CleanerStartTest {

    /** Consent is kept in the store, which outlives a test: no later app start may find it given. */
    @Before
    @After
    public void consentNotGivenYet() {
        StoreRegistry.getProcessStore().putBoolean("privacy_agreed", false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<SplashActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        idle();
        return splash;
    }

    @Test
    public void appStartRegistersItsSubscriberAndSystemEventReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CleanerApplication);
        assertTrue(EventBus.getDefault().isRegistered(app));
        boolean screenOff = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            if (receiver instanceof ActionReceiver && wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF)) {
                screenOff = true;
            }
        }
        assertTrue(screenOff);
    }

    @Test
    public void launcherAsksConsentAndAgreeingOpensHomeWithItsPages() {
        ActivityController<SplashActivity> splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WelcomeDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_double_agree).performClick();
        idle();

        assertFalse(AutoAgreeHelper.isAutoAgree());
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        assertEquals(2, home.vpHome.getAdapter().getCount());
        assertEquals(2, home.tabLayout.getTabCount());
    }

    @Test
    public void disagreeingClosesTheAppWithoutHome() {
        ActivityController<SplashActivity> splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        idle();
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(AutoAgreeHelper.isAutoAgree());
    }

    @Test
    public void leavingTheAppMarksItInBackgroundForTheComeBackSplash() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        assertFalse(AppState.inBackground);

        home.pause().stop();
        idle();
        assertTrue(AppState.inBackground);
        CleanEvent<?> mark = EventBus.getDefault().getStickyEvent(CleanEvent.class);
        assertEquals(10301, mark.getType());

        home.start().resume();
        idle();
        assertFalse(AppState.inBackground);
    }
}
