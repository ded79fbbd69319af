/*
 * Keeps one process-wide stack of activities, created lazily on the first push, so activities can
 * be finished singly or all at once from the newest down.
 */
package app.core;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private Stack<Activity> fivActivities;
    private int count;

    /**
     * The holder class is loaded only on first use, and the JVM does that once and thread-safely,
     * so every caller gets the same instance.
     */
    public static ActivityStack getInstance() {
        return ActivityStackHolder.INSTANCE;
    }

    private static class ActivityStackHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    private ActivityStack() {

    }

    /**
     * Duplicates are not checked, so pushing the same activity twice leaves two entries.
     */
    public void pushActivity(Activity activity) {
        if (fivActivities == null) {
            fivActivities = new Stack<>();
        }

        fivActivities.push(activity);
    }

    /**
     * Does nothing if the stack is unset or empty or the activity is null; Stack.remove drops only
     * the first matching entry.
     */
    public void finishActivity(Activity activity) {
        if (fivActivities != null && fivActivities.size() > 0) {
            if(activity == null) {
                return;
            }
            activity.finish();
            fivActivities.remove(activity);
        }
    }

    public void finishAllActivities() {
        if (fivActivities != null) {
            // Each pass finishes and removes the current top, so the loop ends once the stack is
            // empty.
            while (fivActivities.size() > 0) {
                Activity top = getTopActivity();
                if (top == null) {
                    break;
                } else {
                    finishActivity(top);
                }
            }
        }
    }

    public synchronized void decrementCount() {
        this.count--;
    }

    public Activity getTopActivity() {
        if (fivActivities != null) {
            if (fivActivities.size() == 0) {
                return null;
            }
            return fivActivities.lastElement();
        }
        return null;
    }
}
