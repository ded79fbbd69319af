package com.privitro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.privitro.BannerAd;
import com.privitro.common.bean.ItemBean;
import com.privitro.utils.AdUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdFacadeTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartInitsTheSdkAndANativeLoadAnswersItsFailureCode() {
        assertNotNull(AdLoadQueue.sdkIniter);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        DoAdCreateListenerAdapter<IDoNativeAd> listener = new DoAdCreateListenerAdapter<IDoNativeAd>() {
            @Override public void onAdCreateStart() { calls.add("start"); }
            @Override public void onAdCreateSucc(IDoNativeAd ad) { calls.add("succ"); }
            @Override public void onAdCreateFailed(int code, Object extra) { calls.add("failed:" + code); }
        };

        PriviTroSdk.setApiEnabled(true);
        PriviTroSdk.loadNative(activity, "pos", "tag", 300, 200, 0, 0, listener);
        idle();
        // past the usage gate the load stops at the network check, whose service name is hidden
        assertEquals(List.of("start", "failed:10002"), calls);

        calls.clear();
        PriviTroSdk.setApiEnabled(false);
        PriviTroSdk.loadNative(activity, "pos2", "tag", 300, 200, 0, 0, listener);
        idle();
        assertEquals("failed:10001", calls.get(calls.size() - 1));
    }

    @Test
    public void bannerAnswersItsFailureCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        PriviTroSdk.setApiEnabled(true);
        BannerAd banner = new BannerAd(activity, "chance", "pos3",
                slot -> { calls.add("loaded"); return kotlin.Unit.INSTANCE; },
                () -> { calls.add("failed"); return kotlin.Unit.INSTANCE; });
        banner.show();
        idle();
        assertEquals(List.of("failed"), calls);
        assertFalse(banner.isLoaded());
    }

    @Test
    public void weightedPickFavoursTheHigherCpm() {
        Gson gson = new Gson();
        List<ItemBean> items = new ArrayList<>();
        items.add(gson.fromJson("{\"id\":\"a\",\"cpm\":1}", ItemBean.class));
        items.add(gson.fromJson("{\"id\":\"b\",\"cpm\":3}", ItemBean.class));
        int b = 0;
        for (int i = 0; i < 4000; i++) {
            if ("b".equals(AdUtils.pickWeightedItem(items).getId())) b++;
        }
        assertTrue("b picked " + b + " of 4000", b > 2700 && b < 3300);
    }
}
