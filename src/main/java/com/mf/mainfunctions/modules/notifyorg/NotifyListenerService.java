package com.mf.mainfunctions.modules.notifyorg;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationRecord;
import com.d.database.entity.NotificationWhiteList;
import com.d.database.helper.data.WhiteListDataHelper;

/**
 * Catches what other apps post: a notification of an app off the white list becomes a
 * NotificationRecord row of the organizer and leaves the status bar.
 */
public class NotifyListenerService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!sbn.isClearable() || isWhiteListed(this, sbn.getPackageName())) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        NotificationRecord record = new NotificationRecord();
        record.setPackageName(sbn.getPackageName());
        record.setTitle(text(extras, Notification.EXTRA_TITLE));
        record.setContent(text(extras, Notification.EXTRA_TEXT));
        ExpressDatabase.getInstance(this).getRecordDao().insert(record);
        cancelNotification(sbn.getKey());
    }

    private static boolean isWhiteListed(Context context, String packageName) {
        if (WhiteListDataHelper.getInstance().isInWhiteList(packageName)) {
            return true;
        }
        // an app whose entry is unchecked in the white-list table is left alone
        NotificationWhiteList entry = ExpressDatabase.getInstance(context).getWhiteListDao()
                .checkIsIgnore(packageName).onErrorComplete().blockingGet();
        return entry != null && !entry.isCheck();
    }

    private static String text(Bundle extras, String key) {
        CharSequence value = extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }
}
