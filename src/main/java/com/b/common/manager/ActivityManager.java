package com.b.common.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens and how many of them are started.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();
    private int activityCount;

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized boolean has(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (cls.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    public synchronized int getActivityCount() {
        return activityCount;
    }

    public synchronized void countPlus() {
        activityCount++;
    }

    public synchronized void countReduce() {
        activityCount--;
    }
}
