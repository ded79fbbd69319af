package com.mf.mainfunctions.modules.apkmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity;
import com.ralvanix.bean.junkclean.ApkFileBean;
import com.vallelia.cleaner.HomeCleanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.navigation.PermissionHelper;
import junk.cache.JunkCleanManager;

@RunWith(RobolectricTestRunner.class)
public class ApkManagerActivityTest {

    private final Application ctx = RuntimeEnvironment.getApplication();

    private File apk(String name, String packageName, long age) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[1000]);
        }
        f.setLastModified(System.currentTimeMillis() - age);
        if (packageName != null) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(ctx.getPackageManager()).setPackageArchiveInfo(f.getPath(), info);
        }
        return f;
    }

    private ApkManagerActivity openFromCard() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeCleanFragment()).commitNow();
        View button = home.findViewById(R.id.view_apk).findViewById(R.id.btn_clean);
        long end = System.currentTimeMillis() + 20000;
        while (button.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        button.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ApkManagerActivity.class.getName(), next.getComponent().getClassName());

        return Robolectric.buildActivity(ApkManagerActivity.class, next).setup().get();
    }

    @Test
    public void apkCardOpensTheListOfOldAndInvalidApksAndTheDialogInstallsOne() throws Exception {
        shadowOf(ctx).grantPermissions(PermissionHelper.permissionPair);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        apk("old.apk", "org.example.old", TimeUnit.DAYS.toMillis(40));
        apk("new.apk", "org.example.fresh", TimeUnit.DAYS.toMillis(1));
        apk("broken.apk", null, 0);

        ApkManagerActivity act = openFromCard();
        RecyclerView list = act.findViewById(R.id.rv_apk);
        List<String> names = new ArrayList<>();
        for (Object apk : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((ApkFileBean) apk).getAppName());
        }
        // a valid APK from the last 30 days is left out; old and invalid ones are listed
        assertEquals(2, names.size());
        assertTrue(names.contains("old.apk"));
        assertFalse(names.contains("new.apk"));

        list.findViewHolderForAdapterPosition(names.indexOf("old.apk")).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("old.apk", ((TextView) dialog.findViewById(R.id.tv_apk_name)).getText().toString());
        dialog.findViewById(R.id.btn_install).performClick();
        Intent install = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cleanDeletesTheListedApksThenOpensTheResultPage() throws Exception {
        shadowOf(ctx).grantPermissions(PermissionHelper.permissionPair);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File old = apk("old.apk", "org.example.old", TimeUnit.DAYS.toMillis(40));
        File fresh = apk("new.apk", "org.example.fresh", TimeUnit.DAYS.toMillis(1));
        File broken = apk("broken.apk", null, 0);

        ApkManagerActivity act = openFromCard();
        act.findViewById(R.id.btn_clean).performClick();
        assertFalse(old.exists() || broken.exists());
        assertTrue(fresh.exists()); // not listed, so not cleaned
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(NativeDoneActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // the card's found list keeps only the file left
        assertEquals(1, JunkCleanManager.getInstance().getItems().get(0).getItems().size());
    }
}
