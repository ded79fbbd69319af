/*
 * Accumulates usage time in one preference entry made of a timestamp field and a running-total
 * field, and resets the total whenever TimeUtils.format of the stored time differs from that of
 * the current time.
 */
package zw.util;

import android.text.TextUtils;

import com.app.common.util.TimeUtils;
import com.vallelia.cleaner.StringDecoder;

import app.storage3.PrefsStore;

public class SessionTimer {

    public static void trackUsage(long timeUsed) {
        String display = PrefsStore.getString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(display)) {
            //初次无数据
            String hexadecimal = System.currentTimeMillis() + StringDecoder.decode("") + timeUsed;
            PrefsStore.putString(StringDecoder.decode(""), hexadecimal);

        } else {
            //有数据
            long hexadecimal = Long.parseLong(display.split(StringDecoder.decode(""))[0]);
            long expect = Long.parseLong(display.split(StringDecoder.decode(""))[1]);

            long utcOffset = System.currentTimeMillis();
            // Example: with a stored total of 300 and timeUsed 200, the entry becomes the current
            // time and 500 if both times format alike, otherwise the current time and 200.
            if (TextUtils.equals(TimeUtils.format(hexadecimal), TimeUtils.format(utcOffset))) {
                PrefsStore.putString(StringDecoder.decode(""), utcOffset + StringDecoder.decode("") + (expect + timeUsed));
            } else {
                PrefsStore.putString(StringDecoder.decode(""), utcOffset + StringDecoder.decode("") + timeUsed);
            }
        }
    }
}
