package com.lanrenor.lib_coin.core.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.lanrenor.lib_coin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.navigation.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class ToastPermActivityTest {

    @Test
    public void theNotificationSettingsAreFollowedByTheGuide() {
        NotificationSwitcherActivity switcher = Robolectric.buildActivity(NotificationSwitcherActivity.class).setup().get();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(switcher).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ToastPermActivity screen = Robolectric.buildActivity(ToastPermActivity.class, guide).setup().get();
        // the switch's colour and the hand start once the guide is laid out
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("允许通知", ((TextView) screen.findViewById(R.id.tv_perm_text)).getText().toString());
        screen.findViewById(R.id.rl_wrapper).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNotificationAccessSettingsAreFollowedByTheGuideWithTheAppName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.startGuideForResult(activity);
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ToastPermActivity.class.getName(), guide.getComponent().getClassName());
        ToastPermActivity screen = Robolectric.buildActivity(ToastPermActivity.class, guide).setup().get();
        assertEquals(AppUtils.getAppName(), ((TextView) screen.findViewById(R.id.tv_perm_text)).getText().toString());
    }
}
