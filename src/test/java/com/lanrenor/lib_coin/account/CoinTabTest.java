package com.lanrenor.lib_coin.account;

import static com.rallebex.app.crazyvideo.CoinLaunch.nextStarted;
import static com.rallebex.app.crazyvideo.CoinLaunch.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.gson.Gson;
import com.lanrenor.coinserver.CoinServer;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.UserSession;
import com.lanrenor.lib_coin.dialog.DaySignDialog;
import com.lanrenor.lib_coin.sub_adhelper.AdHelperTestAccess;
import com.rallebex.app.crazyvideo.CoinLaunch;
import com.rallebex.app.crazyvideo.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Duration;
import java.util.Date;

import dl.calendar.CalendarReminder;
import dl.net.RequestClient;
import dl.user.UserInfo;
import host.DeviceCalendar;

@RunWith(RobolectricTestRunner.class)
public class CoinTabTest {
    private final Clock today = Clock.systemDefaultZone();
    private TabAccountFragment tab;

    /** A new device from its first launch, logged out, on the coin tab. */
    @Before
    public void launch() throws Exception {
        CoinLaunch.loggedOut();
        UserSession.session.update(new Gson().fromJson(RequestClient.newRequest().path("/launch").send(), UserInfo.class));
        tab = new TabAccountFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> text(R.id.btn).equals("立即签到"));
    }

    @After
    public void back() {
        CoinServer.clock = today;
        CoinLaunch.loggedOut();
    }

    private String text(int id) {
        return ((TextView) tab.getView().findViewById(R.id.day_task).findViewById(id)).getText().toString();
    }

    private DaySignDialog signDialog() {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof DaySignDialog) {
                return (DaySignDialog) f;
            }
        }
        return null;
    }

    private void signIn() throws Exception {
        tab.getView().findViewById(R.id.day_task).findViewById(R.id.btn).performClick();
        waitFor(() -> signDialog() != null);
    }

    @Test
    public void signInCountsTheStreakAndBreaksItAfterAMissedDay() throws Exception {
        signIn();
        assertEquals(100, signDialog().getRet().getCoin());
        assertEquals(1, signDialog().getRet().getDays());
        signDialog().dismiss();
        waitFor(() -> text(R.id.btn).equals("签到翻倍"));

        CoinServer.clock = Clock.offset(today, Duration.ofDays(1));
        tab.getPresenter(AccountPresenter.class).refresh();
        waitFor(() -> text(R.id.btn).equals("立即签到"));
        signIn();
        assertEquals(150, signDialog().getRet().getCoin());
        assertEquals(2, signDialog().getRet().getDays());
        signDialog().dismiss();
        waitFor(() -> text(R.id.btn).equals("签到翻倍"));

        CoinServer.clock = Clock.offset(today, Duration.ofDays(3));
        tab.getPresenter(AccountPresenter.class).refresh();
        waitFor(() -> text(R.id.btn).equals("立即签到"));
        signIn();
        assertEquals(1, signDialog().getRet().getDays());
    }

    @Test
    public void theBalanceCardShowsBothCellsAndTheCash() {
        ViewGroup cells = tab.getView().findViewById(R.id.mycoin_view).findViewById(R.id.root_view);
        assertEquals(2, cells.getChildCount());
        assertEquals("我的金币", ((TextView) ((ViewGroup) cells.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("今日金币", ((TextView) ((ViewGroup) cells.getChildAt(1)).getChildAt(1)).getText().toString());
        assertTrue(((TextView) tab.getView().findViewById(R.id.notification)).isShown());
    }

    private static long coins() throws Exception {
        return RequestClient.newRequest().path("/account/summary").send().getAsJsonObject().get("coin").getAsLong();
    }

    @Test
    public void theDoubleIsPaidOnceForTheWatchedVideo() throws Exception {
        signIn();
        signDialog().dismiss();
        waitFor(() -> text(R.id.btn).equals("签到翻倍"));
        AdHelperTestAccess.rewarded("sign_double");
        waitFor(() -> text(R.id.btn).equals("已签到"));
        assertEquals(200, coins());
        AdHelperTestAccess.rewarded("sign_double");
        Thread.sleep(200);
        CoinLaunch.idle();
        assertEquals(200, coins());
    }

    @Test
    public void aClaimTaskPaysOnceADay() throws Exception {
        ViewGroup rows = tab.getView().findViewById(R.id.task_group).findViewById(R.id.group_view);
        row(rows, "看视频领金币").getChildAt(2).performClick();
        waitFor(() -> ((TextView) row(rows, "看视频领金币").getChildAt(2)).getText().toString().equals("已完成"));
        assertFalse(row(rows, "看视频领金币").getChildAt(2).isEnabled());
        assertEquals(200, coins());
    }

    @Test
    public void aLinkTaskOpensItsTab() throws Exception {
        ViewGroup rows = tab.getView().findViewById(R.id.task_group).findViewById(R.id.group_view);
        row(rows, "刮刮卡").getChildAt(2).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("luck", main.getStringExtra("page"));
    }

    private static ViewGroup row(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            if (((TextView) row.getChildAt(0)).getText().toString().equals(title)) {
                return row;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void theReminderSwitchAsksForTheCalendarAndWritesTheReminderOnAllow() throws Exception {
        DeviceCalendar.install();
        SwitchCompat reminder = tab.getView().findViewById(R.id.day_task).findViewById(R.id.switch_compat);
        reminder.performClick();
        Activity screen = Robolectric.buildActivity(UtilsTransActivity.class, nextStarted()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                request.requestedPermissions);
        shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);
        waitFor(() -> reminder.isChecked() && CalendarReminder.hasReminder());
        try (Cursor event = screen.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.DTSTART}, null, null, null)) {
            event.moveToFirst();
            assertEquals("09:00:00.000", new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(event.getLong(0))));
        }
    }
}
