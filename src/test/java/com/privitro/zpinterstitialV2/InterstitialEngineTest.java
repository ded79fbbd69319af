package com.privitro.zpinterstitialV2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.privitro.activity.BbjeActivity;
import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoInterstitialAd;
import com.privitro.sdk.IDoRewardAd;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InterstitialEngineTest {

    @Before
    public void setUp() {
        AdUtils.setEnabledOverride(null);
    }

    static class FakeAd extends BaseInterstitialAd {
        FakeAd(String tag, ItemBean item) { super(tag, item); }
    }

    static ItemBean item(String id, int cpmLevel) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"adTypeId\":\"t\",\"cpmLevel\":" + cpmLevel + "}", ItemBean.class);
    }

    static class Rec implements ImpressionDetailListener {
        List<String> ev = new ArrayList<>();
        public void onAdPrepared() { ev.add("prepared"); }
        public void onAdFailed() { ev.add("failed"); }
        public void onAdImpressed() { ev.add("impressed"); }
        public void onAdClicked() { ev.add("clicked"); }
        public void onAdClosed() { ev.add("closed"); }
        public void onAdVideoSkipped() { ev.add("skipped"); }
        public void onAdRewarded() { ev.add("rewarded"); }
        public void onAdPreparedDetail(@NonNull Map<String, Object> d) { ev.add("clickDetail"); }
        public void onAdShowDetail(@NonNull Map<String, Object> d) { ev.add("rewardDetail"); }
        public void onAdImpressedDetail(@NonNull Map<String, Object> d) { ev.add("impressedDetail"); }
    }

    static InterstitialListener2 placement() {
        return new InterstitialListener2() {
            public String getAdPositionTag() { return "p"; }
            public String getChanceKey() { return "k"; }
            public String getChanceValue() { return "v"; }
            public List<ItemBean> getAdRequestStrategy() { return null; }
        };
    }

    @Test
    public void facadeLoadsAnswerFailedCode() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        for (Boolean on : new Boolean[]{false, true}) {
            AdUtils.setEnabledOverride(on);
            final int[] r = {0, 0};
            PriviTroSdk.loadReward(a, "RewardPos", "tag", new DoAdCreateListenerAdapter<IDoRewardAd>() {
                @Override public void onAdCreateFailed(int c, Object e) { r[0] = c; }
                @Override public void onAdCreateSucc(@NonNull IDoRewardAd ad) { r[0] = -1; }
            });
            PriviTroSdk.loadInterstitial(a, "InterPos", "tag", new DoAdCreateListenerAdapter<IDoInterstitialAd>() {
                @Override public void onAdCreateFailed(int c, Object e) { r[1] = c; }
                @Override public void onAdCreateSucc(@NonNull IDoInterstitialAd ad) { r[1] = -1; }
            });
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(on ? 10002 : 10001, r[0]);
            assertEquals(on ? 10002 : 10001, r[1]);
        }
    }

    @Test
    public void layerServesPreparedAdAndControllerReportsReady() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Rec rec = new Rec();
        InterstitialAdController ctl = new InterstitialAdController();
        InterstitialAdController.AdSession s = new InterstitialAdController.AdSession.AdSessionBuilder(rec, placement()).getSession();
        ctl.setSession(s);
        AdUtils.setEnabledOverride(true);
        assertEquals(10002, ctl.startShow(a)); // the facade's gates: the network check's service name is hidden
        AdSlot2 layer0 = new AdSlot2(ctl, s, 0);
        FakeAd ad = new FakeAd("p", item("a", 1));
        ad.setVisible(true);
        ad.addListener(layer0);
        layer0.showAd(0, ad, true, false, false);
        assertTrue(layer0.load(a));
        assertEquals(103, layer0.getState());
        assertEquals(List.of("prepared"), rec.ev);
        // events from the ad reach the session listener by their own names
        ad.notifyClicked(); ad.notifyReward(); ad.notifySkipped(); ad.notifyImpressed(); ad.onClosed();
        assertEquals(List.of("prepared", "clicked", "clickDetail", "rewarded", "rewardDetail", "skipped", "closed"), rec.ev);
        // an empty layer fails at once
        AdSlot2 layer1 = new AdSlot2(ctl, s, 1);
        assertFalse(layer1.load(a));
        assertEquals(104, layer1.getState());
    }

    @Test
    public void queueDropsExpiredAndPicksByWeight() {
        AdQueue q = new AdQueue();
        FakeAd zero = new FakeAd("p", item("zero", 0));
        FakeAd heavy = new FakeAd("p", item("heavy", 5));
        FakeAd unready = new FakeAd("p", item("unready", 9));
        zero.setVisible(true); heavy.setVisible(true);
        q.add(zero); q.add(heavy); q.add(unready);
        assertEquals(2, q.size());
        for (int i = 0; i < 50; i++) assertSame(heavy, q.pollPrepared());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(41));
        assertNull(q.pollPrepared());
        assertEquals(0, q.size());
    }

    @Test
    public void bbjeActivityFinishesWhenLoadFails() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdUtils.setEnabledOverride(true);
        BbjeActivity.startDialogAdActivity(host, new Intent());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(40002, started.getIntExtra("home_interstitial_type", 0));
        BbjeActivity act = Robolectric.buildActivity(BbjeActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
    }

    static class FakeNative extends BaseInterstitialAd {
        FakeNative(String tag, ItemBean item) { super(tag, item); }
        @Override public boolean attachTo(Activity activity, android.view.ViewGroup container) {
            if (!checkAdEnabled() || !super.attachTo(activity, container)) return false;
            container.addView(new android.widget.TextView(activity));
            shown = true;
            return true;
        }
    }

    @Test
    public void nativeAdWithoutContainerShowsInRewardActivity() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Rec rec = new Rec();
        InterstitialAdController ctl = new InterstitialAdController();
        InterstitialAdController.AdSession s = new InterstitialAdController.AdSession.AdSessionBuilder(rec, placement()).getSession();
        ctl.setSession(s);
        AdUtils.setEnabledOverride(true);
        ctl.startShow(a);
        java.lang.reflect.Field f = InterstitialAdController.class.getDeclaredField("adGroups");
        f.setAccessible(true);
        Object groups = f.get(ctl);
        java.lang.reflect.Field adsF = groups.getClass().getDeclaredField("ads");
        adsF.setAccessible(true);
        AdSlot2 layer0 = ((List<AdSlot2>) adsF.get(groups)).get(0);
        FakeNative ad = new FakeNative("p", item("n", 1));
        ad.setVisible(true);
        ad.addListener(layer0);
        layer0.showAd(0, ad, true, false, false);
        assertTrue(ctl.showAd(a, null));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityRewardNative.class.getName(), started.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ActivityRewardNative> controller = Robolectric.buildActivity(ActivityRewardNative.class, started).setup();
        // a rotation keeps the ad on the new instance, which the ad's close then finishes
        ActivityRewardNative screen = controller.recreate().get();
        android.view.ViewGroup host = screen.findViewById(com.privitro.R.id.ad_container);
        assertEquals(1, host.getChildCount());
        assertFalse(screen.isFinishing());
        ad.onClosed();
        ActivityRewardNative.finishRewardActivity();
        assertTrue(screen.isFinishing());
        assertTrue(rec.ev.contains("impressed") && rec.ev.contains("closed"));
    }
}
