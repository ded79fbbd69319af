package com.rallebex.app.crazyvideo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lanrenor.lib_coin.UserSession;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.storage3.PrefsStore;
import dl.user.UserInfo;

/** Test helpers of the coin app: the session, the launch permissions and waiting on the server. */
public final class CoinLaunch {
    private CoinLaunch() {
    }

    /** The store outlives a test: every test starts and ends as a new device, logged out. */
    public static void loggedOut() {
        PrefsStore.putString("coin_user", "");
        PrefsStore.putBoolean("coin_user_wechat", false);
        PrefsStore.putBoolean("login_ed", false);
        // utilcodex keeps the first test's Application; each test has its own
        Utils.init(RuntimeEnvironment.getApplication());
    }

    public static void weChatUser() {
        UserSession.session.update(new Gson().fromJson("{\"user_id\":7,\"wechat\":true}", UserInfo.class));
    }

    public static void grantLaunchPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work on the server's stand-in takes a moment). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** The next Activity the app started, waiting for one. */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
