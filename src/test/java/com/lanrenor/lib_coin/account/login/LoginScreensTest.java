package com.lanrenor.lib_coin.account.login;

import static com.rallebex.app.crazyvideo.CoinLaunch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.UserSession;
import com.rallebex.app.crazyvideo.CoinLaunch;
import com.rallebex.app.crazyvideo.browser.BrowserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.storage3.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Before
    @After
    public void loggedOut() {
        CoinLaunch.loggedOut();
    }

    @Test
    public void weChatLoginBindsTheUserAndClosesTheScreen() throws Exception {
        CoinLaunch.grantLaunchPermissions();
        ForceLoginActivity activity = Robolectric.buildActivity(ForceLoginActivity.class).setup().get();
        activity.findViewById(R.id.login).performClick();
        CoinLaunch.waitFor(UserSession.Companion::isLoggedIn);
        assertTrue(PrefsStore.getBoolean("login_ed", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theClosableLoginAnswersOkOnceBound() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screen.get().findViewById(R.id.login).performClick();
        CoinLaunch.waitFor(() -> screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertTrue(UserSession.Companion.isLoggedIn());
    }

    @Test
    public void termsLinksOpenTheServersPages() throws Exception {
        ForceLoginActivity activity = Robolectric.buildActivity(ForceLoginActivity.class).setup().get();
        activity.findViewById(R.id.privacy).performClick();
        Intent page = CoinLaunch.nextStarted();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(BrowserActivity.EXTRA_URL).matches("http://127\\.0\\.0\\.1:\\d+/page/privacy"));
    }

    @Test
    public void backAsksBeforeGivingUp() {
        ForceLoginActivity activity = Robolectric.buildActivity(ForceLoginActivity.class).setup().get();
        activity.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertFalse(activity.isFinishing());
        confirm.findViewById(R.id.close).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
