package com.mf.mainfunctions.modules.antivirus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.mf.mainfunctions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AntiVirusScanTest {

    @Test
    public void scanCoversInstalledAppsAndClipboardThenOpensResultWithNoRisk() {
        Application app = RuntimeEnvironment.getApplication();
        int before = app.getPackageManager().getInstalledApplications(0).size();
        for (String name : new String[]{"org.example.one", "org.example.two"}) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = name;
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(pi);
        }
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("l", "copied"));

        AntiVirusActivity scan = Robolectric.buildActivity(AntiVirusActivity.class).setup().get();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(VirusResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.antivirus_clipboard, 1), text(scan, R.id.tv_clipboard));
        assertEquals(app.getString(R.string.antivirus_apps, before + 2), text(scan, R.id.tv_apps));

        VirusResultActivity result = Robolectric.buildActivity(VirusResultActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.antivirus_no_risk), text(result, R.id.tv_result));
        assertEquals(app.getString(R.string.antivirus_apps, before + 2), text(result, R.id.tv_apps));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
