package com.mf.mainfunctions.modules.appmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.view.View;

import com.mf.mainfunctions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tracker.ActionTracker;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    private static void usageAccess(int mode) {
        Context ctx = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), ctx.getPackageName(), mode);
    }

    @Test
    public void opensAndScansTheInstalledAppsWhenUsageAccessIsGiven() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        ActionTracker.setCounter(18, 0); // the list was never filled
        AppManagerActivity act = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        assertEquals(View.GONE, act.findViewById(R.id.ll_perm).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void sortBySizeAsksForUsageAccessAndSortByUsageRescans() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        ActionTracker.record(18); // the list was filled on an earlier visit
        AppManagerActivity act = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        act.findViewById(R.id.rb_sort_size).performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_perm).getVisibility());
        act.findViewById(R.id.rb_sort_usage).performClick();
        assertEquals(View.GONE, act.findViewById(R.id.ll_perm).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.pb_loading).getVisibility());
    }
}
