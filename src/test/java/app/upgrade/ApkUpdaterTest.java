package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.express.cicada.weather.clear.R;
import com.tools.lib.dataupdate.bean.ApkBean;
import com.vallelia.cleaner.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.device.DeviceInfo;
import zw.dialog.UpdateDialog;
import zw.event.CleanEvent;
import zw.event.EventCenter;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdaterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ApkUpdater updater = ApkUpdater.getInstance();

    /** The APK config's name is hidden, so the tests hand the updater its config and file. */
    private Object field(String name, Object set) throws Exception {
        Field field = ApkUpdater.class.getDeclaredField(name);
        field.setAccessible(true);
        if (set != null) {
            field.set(updater, set);
        }
        return field.get(updater);
    }

    private boolean call(String name) throws Exception {
        Method method = ApkUpdater.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return (boolean) method.invoke(updater);
    }

    private static ApkBean bean(int vc, String md5) {
        ApkBean bean = new ApkBean();
        bean.setVc(vc);
        bean.setMd5(md5);
        bean.setUrl("http://localhost:1/app.apk");
        return bean;
    }

    /** No config read yet, as after a restart. */
    @Before
    @After
    public void noConfigRead() throws Exception {
        Field info = ApkUpdater.class.getDeclaredField("apkInfo");
        info.setAccessible(true);
        info.set(updater, null);
    }

    @Test
    public void newVersionPostsTheDialogWhoseButtonsAnswer() {
        ActivityController<SettingActivity> top = Robolectric.buildActivity(SettingActivity.class).setup();
        EventCenter.post(new CleanEvent<>(19, bean(2, "md5")));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals(app.getString(R.string.find_new_version), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.negtive).performClick();
        assertFalse(dialog.isShowing());

        EventCenter.post(new CleanEvent<>(19, bean(2, "md5")));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        top.destroy();
    }

    @Test
    public void downloadProgressPostsTheNewVersionNotification() {
        ActivityController<SettingActivity> top = Robolectric.buildActivity(SettingActivity.class).setup();
        EventCenter.post(new CleanEvent<>(20, 0));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(10103));
        assertEquals(app.getString(R.string.updating_in_background), ShadowToast.getTextOfLatestToast());
        top.destroy();
    }

    @Test
    public void installWithoutAnyCheckFindsNoConfigAndDoesNothing() throws Exception {
        updater.installIfReady();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse((boolean) field("downloading", null));
    }

    @Test
    public void versionCompareAndMd5Check() throws Exception {
        int vc = (int) DeviceInfo.getVersionCode();
        field("apkInfo", bean(vc + 1, "5D41402ABC4B2A76B9719D911017C592"));
        assertTrue(call("hasNewVersion"));
        File apk = new File(app.getCacheDir(), "test.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("hello".getBytes("UTF-8"));
        }
        field("apkFile", apk);
        assertTrue(call("isApkValid"));
        // a valid APK downloaded without install leaves the updater free for the next check
        updater.downloadApk();
        assertFalse((boolean) field("downloading", null));

        field("apkInfo", bean(vc, "00000000000000000000000000000000"));
        assertFalse(call("hasNewVersion"));
        assertFalse(call("isApkValid"));
        apk.delete();
        assertFalse(call("isApkValid"));
    }
}
