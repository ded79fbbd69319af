package app.clean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.express.cicada.weather.clear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.junkclean.JunkCleanActivity;
import com.mf.mainfunctions.modules.junkclean.JunkCleanActivityTest;
import com.vallelia.cleaner.HomeCleanFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeCleanCardTest {

    private static void write(File f, int n) throws Exception {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[n]);
        out.close();
    }

    @Test
    public void apkCardOnHomeScansStorageAndShowsTheSize() throws Exception {
        Application ctx = RuntimeEnvironment.getApplication();
        shadowOf(ctx).grantPermissions("");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "a.apk"), 1000);
        write(new File(root, "b.apk"), 2000);

        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeCleanFragment()).commitNow();
        View card = act.findViewById(R.id.view_apk);
        View button = card.findViewById(R.id.btn_clean);
        TextView size = card.findViewById(R.id.tv_cache_size);
        String expected = Formatter.formatFileSize(ctx, 3000);
        long end = System.currentTimeMillis() + 20000;
        while (!(button.getVisibility() == View.VISIBLE && expected.contentEquals(size.getText()))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(expected, size.getText().toString());
        // WeChat cards find nothing (their folder lists are not in the first commit) and hide
        assertEquals(View.GONE, act.findViewById(R.id.view_wx_cache).getVisibility());
    }

    @Test
    public void cardAsksForStorageThenOpensItsScreenOnceAllowed() {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeCleanFragment()).commitNow();
        act.findViewById(R.id.view_powerful_boost).performClick();
        assertNull(shadowOf(act).getNextStartedActivity().getComponent()); // the system's permission screen
        String[] asked = shadowOf(act).getLastRequestedPermission().requestedPermissions;
        shadowOf(act.getApplication()).grantPermissions(asked);
        act.onRequestPermissionsResult(shadowOf(act).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        act.findViewById(R.id.view_powerful_boost).performClick();
        assertEquals(PhoneBoostActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void junkCardHearsBackFromItsCleanAndHidesItsButton() throws Exception {
        Application ctx = RuntimeEnvironment.getApplication();
        shadowOf(ctx).grantPermissions("");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        write(new File(Environment.getExternalStorageDirectory(), "a.log"), 1000);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeCleanFragment()).commitNow();
        View card = home.findViewById(R.id.view_scrap_clean);
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_clean).getVisibility());

        card.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        JunkCleanActivity junk = Robolectric.buildActivity(JunkCleanActivity.class, open).setup().get();
        JunkCleanActivityTest.idleUntil(() -> junk.findViewById(R.id.btn_clean).isEnabled());
        junk.findViewById(R.id.btn_clean).performClick();
        JunkCleanActivityTest.idleUntil(junk::isFinishing);
        shadowOf(home).receiveResult(open, shadowOf(junk).getResultCode(), shadowOf(junk).getResultIntent());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.btn_clean).getVisibility());
        // the other cards keep theirs
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_powerful_boost).findViewById(R.id.btn_clean).getVisibility());
    }
}
