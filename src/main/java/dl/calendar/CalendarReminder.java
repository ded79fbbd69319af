package dl.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.rallebex.lib.app_proxy.app.AppProxy;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The daily sign-in reminder: a repeating event with an alarm in the device's first calendar
 * (CALENDAR permission). Any failure (no permission, no calendar) answers false.
 */
public final class CalendarReminder {
    static final String TITLE = "签到领金币";

    private CalendarReminder() {
    }

    public static boolean isEnabled() {
        return hasReminder();
    }

    public static boolean hasReminder() {
        return findEvent() >= 0;
    }

    public static boolean addReminder() {
        if (hasReminder()) {
            return true;
        }
        try {
            ContentResolver resolver = AppProxy.getApp().getContentResolver();
            long calendarId = -1;
            try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    calendarId = cursor.getLong(0);
                }
            }
            if (calendarId < 0) {
                return false;
            }
            Calendar start = Calendar.getInstance();
            start.add(Calendar.DAY_OF_YEAR, 1);
            start.set(Calendar.HOUR_OF_DAY, 9);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, TITLE);
            event.put(CalendarContract.Events.DTSTART, start.getTimeInMillis());
            event.put(CalendarContract.Events.DURATION, "PT10M");
            event.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) {
                return false;
            }
            ContentValues alarm = new ContentValues();
            alarm.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
            alarm.put(CalendarContract.Reminders.MINUTES, 0);
            alarm.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            return resolver.insert(CalendarContract.Reminders.CONTENT_URI, alarm) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Deletes the event; throws when the calendar can't be written. */
    public static void removeReminder() {
        long id = findEvent();
        if (id >= 0) {
            AppProxy.getApp().getContentResolver().delete(
                    Uri.withAppendedPath(CalendarContract.Events.CONTENT_URI, String.valueOf(id)), null, null);
        }
    }

    private static long findEvent() {
        try (Cursor cursor = AppProxy.getApp().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.TITLE + "=?", new String[]{TITLE}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
