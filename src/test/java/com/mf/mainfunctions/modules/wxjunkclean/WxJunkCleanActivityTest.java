package com.mf.mainfunctions.modules.wxjunkclean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity;
import com.mf.mainfunctions.modules.junkclean.JunkCleanActivityTest;
import com.vallelia.cleaner.HomeCleanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Collections;

import app.storage.CachePath2;
import app.storage.FilesPath;
import junk.cache.JunkCleanManager;
import zw.scan.ApkScanItem;

@RunWith(RobolectricTestRunner.class)
public class WxJunkCleanActivityTest {

    @Test
    public void cleansTheCacheCardsGroupThenShowsTheResultPage() throws Exception {
        File dir = JunkCleanActivityTest.write(new File(Environment.getExternalStorageDirectory(), "wx/cache/c.dat"), 1500).getParentFile();
        FilesPath group = new FilesPath();
        ApkScanItem item = new ApkScanItem();
        item.setName(dir.getName());
        item.setPath(dir.getAbsolutePath());
        item.setSelected(true);
        group.addItem(item);
        JunkCleanManager.getInstance().setCacheResults(Collections.singletonList(group));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxJunkCleanActivity.class).putExtra("", 6);
        WxJunkCleanActivity activity = Robolectric.buildActivity(WxJunkCleanActivity.class, intent).setup().get();
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_junk)).getAdapter().getCount());
        activity.findViewById(R.id.btn_clean).performClick();
        JunkCleanActivityTest.idleUntil(activity::isFinishing);
        assertFalse(dir.exists());
        assertTrue(group.getItems().isEmpty());

        Intent next = shadowOf(activity).getNextStartedActivity();
        NativeDoneActivity done = Robolectric.buildActivity(NativeDoneActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the extras share one hidden name, so the page gets no result and shows the generic text
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_done_text).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.result_native_ad_wrapper).getVisibility());
    }

    @Test
    public void weChatCardsScreenListsOnlyThatCardsGroupsNotTheApkCards() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JunkCleanActivityTest.write(new File(Environment.getExternalStorageDirectory(), "b.log"), 2000);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeCleanFragment()).commitNow();
        View apkButton = home.findViewById(R.id.view_apk).findViewById(R.id.btn_clean);
        JunkCleanActivityTest.idleUntil(() -> apkButton.getVisibility() == View.VISIBLE); // the APK card stored its files
        // the WeChat card's folder list is empty, so its groups (an earlier scan's, then the newest) are stored here as the card stores them
        CachePath2 earlier = new CachePath2();
        CachePath2 wx = new CachePath2();
        for (CachePath2 scan : new CachePath2[] {earlier, wx}) {
            ApkScanItem item = new ApkScanItem();
            item.setPath(new File(Environment.getExternalStorageDirectory(), "wx/residue").getPath());
            scan.addItem(item);
            JunkCleanManager.getInstance().addItems(Collections.singletonList(scan));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxJunkCleanActivity.class).putExtra("", 10);
        WxJunkCleanActivity activity = Robolectric.buildActivity(WxJunkCleanActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_junk);
        assertEquals(2, list.getAdapter().getCount());
        assertSame(wx, list.getAdapter().getItem(0));
    }
}
