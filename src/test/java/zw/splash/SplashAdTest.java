package zw.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.common.util.AutoAgreeHelper;
import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoSplashAd;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.storage2.StoreRegistry;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @After
    public void reset() {
        AdUtils.setEnabledOverride(null);
        StoreRegistry.getProcessStore().putBoolean("privacy_agreed", false);
    }

    private static List<String> loadSplash(Activity activity) {
        List<String> calls = new ArrayList<>();
        PriviTroSdk.loadSplash(activity, new FrameLayout(activity), new TextView(activity), new DoAdCreateListenerAdapter<IDoSplashAd>() {
            @Override public void onAdCreateSucc(IDoSplashAd ad) { calls.add("succ"); }
            @Override public void onAdCreateFailed(int code, Object extra) { calls.add("failed:" + code); }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return calls;
    }

    @Test
    public void waterfallAnswersConsentGateThenUsageGateThenNetworkCheck() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdUtils.setEnabledOverride(true);
        assertEquals(List.of("failed:10006"), loadSplash(activity));
        AutoAgreeHelper.markAgreed();
        AdUtils.setEnabledOverride(false);
        assertEquals(List.of("failed:10001"), loadSplash(activity));
        AdUtils.setEnabledOverride(true);
        assertEquals(List.of("failed:10002"), loadSplash(activity));
    }

    @Test
    public void splashScreenGoesHomeWhenTheAdFails() {
        AutoAgreeHelper.markAgreed();
        AdUtils.setEnabledOverride(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
