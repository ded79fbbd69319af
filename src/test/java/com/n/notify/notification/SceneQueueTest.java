package com.n.notify.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.b.common.bean.CleanConfig;
import com.google.gson.Gson;
import com.n.notify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.ProbeRecord;
import zw.event.CleanEvent;
import zw.event.EventCenter;

@RunWith(RobolectricTestRunner.class)
public class SceneQueueTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Posts a due scene as CleanDispatcher does, from a worker thread as the queue's timers do. */
    private static void dispatch(int type, CleanConfig config) throws InterruptedException {
        ProbeRecord<Object> record = new ProbeRecord<>();
        record.setType(type);
        record.value = config;
        Thread poster = new Thread(() -> EventCenter.post(new CleanEvent<>(record.getType(), record)));
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shownTitle() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification promo = shadowOf(manager).getNotification(10222);
        View view = promo.contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(R.id.tv_top)).getText().toString();
    }

    @Test
    public void dueScenePostsThePromoNotificationOfItsType() throws InterruptedException {
        CleanConfig config = new Gson().fromJson("{\"notifyEcDY\":{\"enable\":true,\"notifyTitle\":\"Ec DY\",\"notifyLink\":\"https://promo.test/dy\"},"
                + "\"notifyEcKS\":{\"enable\":true,\"notifyTitle\":\"Ec KS\",\"notifyLink\":\"https://promo.test/ks\"}}", CleanConfig.class);
        dispatch(220060, config);
        assertEquals("Ec DY", shownTitle());
        dispatch(220061, config);
        assertEquals("Ec KS", shownTitle());
        // a type whose section the config lacks still shows its notification, untitled
        dispatch(220062, config);
        assertEquals("", shownTitle());
    }
}
