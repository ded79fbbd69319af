package com.lanrenor.lib_coin.sub_adhelper;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoRewardAd;
import com.privitro.sdk.PriviTroSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reward videos by key: preload loads one, show plays it (at once, or when a pending load
 * arrives), release drops it. A watched video is handed to each attached AdHelperPresenterImpl,
 * which reports the key to the coin server.
 */
public final class AdHelper {
    public static final AdHelper adHelper = new AdHelper();
    public static final Companion Companion = new Companion();

    private static final Map<String, IDoRewardAd> loaded = new HashMap<>();
    private static final Map<String, Activity> waiting = new HashMap<>();
    private static final List<AdHelperPresenterImpl> presenters = new CopyOnWriteArrayList<>();

    public static final class Companion {
        /** No reward video can be had when the ad layer has no reward placement. */
        public boolean isRewardDisabled() {
            String id = AdSourceConfig.getInstance().getConfig().getRewardAdId();
            return id == null || id.isEmpty();
        }
    }

    /** The earn-coins tips ask for reward videos: they hide when none can be had. */
    public boolean shouldHideTips() {
        return Companion.isRewardDisabled();
    }

    public static void preload(Activity activity, final String key) {
        Activity host = activity != null ? activity : ActivityUtils.getTopActivity();
        if (host == null || loaded.containsKey(key)) {
            return;
        }
        PriviTroSdk.loadReward(host, AdSourceConfig.getInstance().getConfig().getRewardAdId(), key, new DoAdCreateListenerAdapter<IDoRewardAd>() {
            private boolean rewarded;

            @Override
            public void onAdCreateSucc(IDoRewardAd ad) {
                loaded.put(key, ad);
                Activity shower = waiting.remove(key);
                if (shower != null) {
                    show(shower, key);
                }
            }

            @Override
            public void onAdCreateFailed(int errorCode, Object extra) {
                waiting.remove(key);
            }

            @Override
            public void onAdRewarded() {
                rewarded = true;
                rewarded(key);
            }

            @Override
            public void onAdClosed() {
                for (AdHelperPresenterImpl presenter : presenters) {
                    presenter.onRewardClose(rewarded);
                }
            }
        });
    }

    /** Plays the key's video; one still loading plays when it arrives. */
    public static void show(Activity activity, String key) {
        Activity host = activity != null ? activity : ActivityUtils.getTopActivity();
        IDoRewardAd ad = loaded.remove(key);
        if (ad != null && host != null) {
            ad.show(host);
        } else if (host != null) {
            waiting.put(key, host);
            preload(host, key);
        }
    }

    public static void release(Activity activity, String key) {
        waiting.remove(key);
        IDoRewardAd ad = loaded.remove(key);
        if (ad != null) {
            ad.onDestroy();
        }
    }

    /** A video of the key was watched to its reward. */
    static void rewarded(String key) {
        for (AdHelperPresenterImpl presenter : presenters) {
            presenter.onRewarded(key);
        }
    }

    static void attach(AdHelperPresenterImpl presenter) {
        presenters.add(presenter);
    }

    static void detach(AdHelperPresenterImpl presenter) {
        presenters.remove(presenter);
    }
}
