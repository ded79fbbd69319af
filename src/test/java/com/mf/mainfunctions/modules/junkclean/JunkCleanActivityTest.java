package com.mf.mainfunctions.modules.junkclean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanActivityTest {
    private File small;
    private File big;

    public static File write(File f, int n) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[n]);
        }
        return f;
    }

    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    @Before
    public void files() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        small = write(new File(root, "tmp/a.log"), 1000);
        big = write(new File(root, "b.log"), 2000);
    }

    private JunkCleanActivity scan() throws Exception {
        final JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.btn_clean).isEnabled());
        return activity;
    }

    private static String text(JunkCleanActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scanShowsFilesThenCleansOnlyTheSelectedOnes() throws Exception {
        JunkCleanActivity activity = scan();
        ListView list = activity.findViewById(R.id.lv_junk);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_junk_cancel).getVisibility());
        assertEquals("3.00 kB", text(activity, R.id.tv_junk_size));

        // entries come largest first: row 2 is the small file; clearing it leaves the big one selected
        list.performItemClick(null, 2, 2);
        assertEquals("2.00 kB", text(activity, R.id.tv_junk_size));

        activity.findViewById(R.id.btn_clean).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(small.exists());
        assertFalse(big.exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeDoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void groupRowClearsAllItsEntries() throws Exception {
        JunkCleanActivity activity = scan();
        ((ListView) activity.findViewById(R.id.lv_junk)).performItemClick(null, 0, 0);
        assertEquals("0 B", text(activity, R.id.tv_junk_size));
        activity.findViewById(R.id.btn_clean).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(small.exists() && big.exists());
    }

    @Test
    public void cancelStopsTheScanAndKeepsTheFiles() throws Exception {
        final JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).create().get();
        activity.findViewById(R.id.btn_junk_cancel).performClick();
        assertTrue(activity.findViewById(R.id.btn_clean).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_junk_cancel).getVisibility());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_junk)).getAdapter().getCount());
        assertTrue(small.exists() && big.exists());
    }

    @Test
    public void secondScanFindsOnlyWhatIsLeft() throws Exception {
        scan();
        assertTrue(big.delete());
        JunkCleanActivity again = scan();
        assertEquals(2, ((ListView) again.findViewById(R.id.lv_junk)).getAdapter().getCount());
    }
}
