package com.mf.mainfunctions.modules.notifyorg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.d.database.dao.NotificationRecordDao;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationRecord;
import com.mf.mainfunctions.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotifyOrganizerTest {
    private Application ctx;
    private NotificationRecordDao dao;
    private NotifyListenerService service;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        dao = ExpressDatabase.getInstance(ctx).getRecordDao();
        dao.delete(dao.getAll()); // the database instance outlives each test's app
        service = Robolectric.buildService(NotifyListenerService.class).create().get();
    }

    private StatusBarNotification post(String pkg, int id, String title) {
        Notification n = new Notification.Builder(ctx, "c").setContentTitle(title).setContentText("text " + id).build();
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 0, 0, n,
                Process.myUserHandle(), null, 0L);
        ShadowNotificationListenerService shadow = shadowOf(service);
        shadow.addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        return sbn;
    }

    @Test
    public void anotherAppsNotificationIsCaughtAndTheAppsOwnIsLeftAlone() {
        post("com.other.app", 1, "news");
        StatusBarNotification own = post(ctx.getPackageName(), 2, "own");

        List<NotificationRecord> rows = dao.getAll();
        assertEquals(1, rows.size());
        assertEquals("com.other.app", rows.get(0).getPackageName());
        assertEquals("news", rows.get(0).getTitle());
        assertEquals("text 1", rows.get(0).getContent());
        StatusBarNotification[] left = service.getActiveNotifications();
        assertEquals(1, left.length);
        assertEquals(own.getKey(), left[0].getKey());
    }

    @Test
    public void screenListsChecksAndCleansTheCaughtNotifications() {
        post("com.other.a", 1, "a");
        post("com.other.b", 2, "b");
        post("com.other.c", 3, "c");
        NotifyOriActivity act = Robolectric.buildActivity(NotifyOriActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = act.findViewById(R.id.rv_notify);
        Button clean = act.findViewById(R.id.btn_clean);
        assertEquals(View.VISIBLE, act.findViewById(R.id.btn_access).getVisibility()); // no access here
        assertEquals(3, rv.getAdapter().getItemCount());
        assertFalse(clean.isEnabled());

        // one checked through its row: CleanEvent 23 updates the button; cleaning deletes that row only
        rv.getChildAt(0).findViewById(R.id.cb_clean).performClick();
        assertEquals(act.getString(R.string.notify_org_clean, 1), clean.getText().toString());
        clean.performClick();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(2, dao.getAll().size());

        // all checked, all cleaned
        act.findViewById(R.id.cb_all).performClick();
        assertTrue(clean.isEnabled());
        clean.performClick();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(dao.getAll().isEmpty());
        assertFalse(clean.isEnabled());
    }
}
