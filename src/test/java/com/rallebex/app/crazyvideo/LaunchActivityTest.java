package com.rallebex.app.crazyvideo;

import static com.rallebex.app.crazyvideo.CoinLaunch.idle;
import static com.rallebex.app.crazyvideo.CoinLaunch.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.account.login.ForceLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import f.q.a.m.c.LaunchError;
import f.q.a.m.e.c_2;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    @After
    public void loggedOut() {
        CoinLaunch.loggedOut();
    }

    private static LaunchActivity launch(Intent intent) {
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    private static void tapConfirm(Dialog dialog) {
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
    }

    @Test
    public void loggedOutLaunchReachesTheServerThenLogsInThenGoesToMain() throws Exception {
        CoinLaunch.grantLaunchPermissions();
        LaunchActivity activity = launch(null);
        Intent next = nextStarted();
        assertEquals(ForceLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(c_2.i_3.d().getTabs().isEmpty());
        assertFalse(activity.isFinishing());

        CoinLaunch.weChatUser();
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInLaunchShowsTheSplashThenMainOrItsLink() throws Exception {
        CoinLaunch.weChatUser();
        CoinLaunch.grantLaunchPermissions();
        LaunchActivity plain = launch(null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(plain.isFinishing());

        LaunchActivity linked = launch(new Intent().putExtra("url", "appscheme://m.vendor.example/main?page=luck"));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("luck", next.getStringExtra("page"));
        assertTrue(linked.isFinishing());
    }

    @Test
    public void aFailedLaunchOffersARetry() throws Exception {
        CoinLaunch.grantLaunchPermissions();
        LaunchActivity activity = launch(null);
        nextStarted();
        activity.onLaunchFail(new LaunchError(new IOException("offline")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        tapConfirm(dialog);
        assertEquals(ForceLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Answers the permission screen the launch opened with a denial. */
    private static void deny() throws Exception {
        Intent ask = nextStarted();
        assertEquals(UtilsTransActivity.class.getName(), ask.getComponent().getClassName());
        ActivityController<UtilsTransActivity> screen = Robolectric.buildActivity(UtilsTransActivity.class, ask).setup();
        ShadowActivity.PermissionsRequest request = shadowOf((Activity) screen.get()).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();
    }

    @Test
    public void deniedPermissionsAreAskedThreeTimesThenTheForcedLaunchStops() throws Exception {
        LaunchActivity activity = launch(null);
        for (int i = 0; i < LaunchActivity.MAX_PERMISTION; i++) {
            deny();
            Dialog retry = ShadowDialog.getLatestDialog();
            assertEquals("请赋予权限", title(retry));
            tapConfirm(retry);
        }
        deny();
        Dialog stop = ShadowDialog.getLatestDialog();
        assertEquals("无法申请权限", title(stop));
        assertFalse(activity.isFinishing());
        tapConfirm(stop);
        assertTrue(activity.isFinishing());
    }
}
