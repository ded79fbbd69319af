/*
 * Classifies an Activity into one of several labels and sends analytics events with that label
 * through Logger. sendActivityEvent and getActivityTag apply the same checks in order: the class
 * simple name, then an int intent extra equal to 220035 or 220043, then a second simple-name
 * check, with a default label last. All senders end in sendEvent, where a duration of -1 means no
 * duration field.
 */
package zw.report;

import android.app.Activity;

import com.vallelia.cleaner.StringDecoder;
import app.analytics.Logger;

public class ActivityReporter {

    public static void reportEvent(Activity mActivity, String eventAct) {
        // Through sendActivityEvent's parameter order, the decoded string becomes the logged event
        // type, the caller's eventAct the action, and the activity label the last field.
        sendActivityEvent(mActivity, StringDecoder.decode(""), eventAct);
    }

    private static void sendActivityEvent(Activity mActivity, String eventAct, String eventType) {
        // A null activity sends nothing.
        if (null == mActivity) {
            return;
        }
        if (StringDecoder.decode("").equals(mActivity.getClass().getSimpleName())) {
            sendSimpleEvent(eventAct, eventType, StringDecoder.decode(""));
        } else if (220035 == mActivity.getIntent().getIntExtra(StringDecoder.decode(""), 0) || 220043 == mActivity.getIntent().getIntExtra(StringDecoder.decode(""), 0)) {
            sendSimpleEvent(eventAct, eventType, StringDecoder.decode(""));
        } else {
            if (StringDecoder.decode("").equals(mActivity.getClass().getSimpleName())) {
                sendSimpleEvent(eventAct, eventType, StringDecoder.decode(""));
            } else {
                sendSimpleEvent(eventAct, eventType, StringDecoder.decode(""));
            }
        }
    }

    /**
     * Mirrors sendActivityEvent's branches, so label changes must be made in both. Null is
     * returned only for a null activity.
     */
    private static String getActivityTag(Activity mActivity) {
        if (null == mActivity) {
            return null;
        }

        if (StringDecoder.decode("").equals(mActivity.getClass().getSimpleName())) {
            return StringDecoder.decode("");
        } else if (220035 == mActivity.getIntent().getIntExtra(StringDecoder.decode(""), 0) || 220043 == mActivity.getIntent().getIntExtra(StringDecoder.decode(""), 0)) {
            return StringDecoder.decode("");
        } else {
            if (StringDecoder.decode("").equals(mActivity.getClass().getSimpleName())) {
                return StringDecoder.decode("");
            } else {
                return StringDecoder.decode("");
            }
        }
    }

    public static void reportEventWithTag(Activity mActivity, String eventAct) {
        sendActivityEvent(mActivity, StringDecoder.decode(""), eventAct);
    }

    public static void reportEventWithDuration(Activity mActivity, String eventAct, long duration) {
        // A null tag means a null activity, so nothing is sent.
        if (null == getActivityTag(mActivity)) {
            return;
        }
        sendEvent(StringDecoder.decode(""), eventAct, getActivityTag(mActivity), duration);
    }

    public static void sendEvent(String eventType, String action, String eventAct, long duration) {
        // With -1, three fields are logged. Any other value, including 0, adds a fourth field
        // holding the duration.
        if (duration == -1) {
            Logger.logEvent(eventType, StringDecoder.decode("") + action, StringDecoder.decode("") + eventAct);
        } else {
            Logger.logEvent(eventType, StringDecoder.decode("") + action, StringDecoder.decode("") + eventAct, StringDecoder.decode("") + duration);
        }
    }

    public static void sendSimpleEvent(String eventType, String action, String eventAct) {
        // -1 selects the form without a duration.
        sendEvent(eventType, action, eventAct, -1);
    }

    public static void sendTaggedEvent(String eventAction, String eventLabel) {
        // Uses a fixed decoded event type, with the caller's action and label passed through.
        sendSimpleEvent(StringDecoder.decode(""), eventAction, eventLabel);
    }
}
