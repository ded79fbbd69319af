package com.cc.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import com.express.cicada.weather.clear.R;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.notifyorg.NotifyOriActivity;
import com.rendador.notification.NotifyBtnClickReceiver;
import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.SettingActivity;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.componet.notification.NotificationUiInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.ValueHolder;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The screens started, latest first. */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void appActionWithANotificationOpensHomeAndBoost() {
        Intent intent = new Intent(app.getPackageName());
        intent.putExtra("", new NotificationUiInfo(new NotificationInfo(7, "", null, null, null, 130001, "")));
        app.sendBroadcast(intent);
        Intent boost = nextStarted();
        assertEquals(PhoneBoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals(130001, boost.getIntExtra("", 0));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void commonAndNotifyActionsOpenTheLinkAndTheOrganizer() {
        Intent intent = new Intent("");
        intent.putExtra("", "market-id");
        app.sendBroadcast(intent);
        assertEquals(NotifyOriActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Uri.parse("market-id"), nextStarted().getData());
    }

    @Test
    public void promoButtonOpensItsLink() {
        Intent intent = new Intent("");
        intent.setClass(app, NotifyBtnClickReceiver.class);
        intent.setData(Uri.parse("https://promo.test/page"));
        intent.putExtra("", 220061);
        app.sendBroadcast(intent);
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://promo.test/page"), opened.getData());
    }

    @Test
    public void settingsJumpOpensHomeAndTheSettingsScreen() {
        ValueHolder<Object> settings = new ValueHolder<>();
        settings.setName("");
        EventBus.getDefault().post(settings);
        Intent open = nextStarted();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ll_settings)).getChildCount());
    }
}
