/*
 * Lazily creates and caches shared objects: one slot per ad location, one interstitial controller
 * per page, and a single splash manager. Each getter looks its key up in a static map and, on a
 * miss, creates and stores a new instance, so repeated calls with the same key return the same
 * object for the life of the process.
 */
package com.privitro.new1;

import androidx.annotation.NonNull;

import com.privitro.zpinterstitialV2.InterstitialAdController;
import zw.splash.SplashAdManager;

import java.util.HashMap;
import java.util.Map;

public class AdRegistry {
    private static SplashAdManager sdkManager;

    private static Map<String, AdSlot2> slots = new HashMap<String, AdSlot2>();
    private static Map<String, InterstitialAdController> interstitials = new HashMap<String, InterstitialAdController>();

    @NonNull
    public static AdSlot2 getSlot(String adLocation) {
        // HashMap allows a null key, so a null location gets its own slot like any other string.
        AdSlot2 adSlot = slots.get(adLocation);
        if (adSlot == null) {
            adSlot = new AdSlot2();
            slots.put(adLocation, adSlot);
        }
        return adSlot;
    }

    @NonNull
    public static SplashAdManager getSdkManager() {
        if (sdkManager == null) {
            sdkManager = new SplashAdManager();
        }
        return sdkManager;
    }

    @NonNull
    public static InterstitialAdController getInterstitial(String page) {
        InterstitialAdController interstitialCtr = interstitials.get(page);
        if (interstitialCtr == null) {
            interstitialCtr = new InterstitialAdController();
            interstitials.put(page, interstitialCtr);
        }
        return interstitialCtr;
    }
}
