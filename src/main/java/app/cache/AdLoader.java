/*
 * Wraps ad access for one Activity: a banner that is built on the first show() and reused after
 * that, plus a lookup that returns the first available ad from two interstitial slots and then
 * from the shared CPU ad cache.
 */
package app.cache;

import android.app.Activity;

import com.vallelia.cleaner.StringDecoder;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AdLoader {
    private final Activity                            activity;
    private final Lazy<com.privitro.BannerAd> bannerLazy;

    public AdLoader(final Activity activity) {
        super();
        this.activity = activity;
        // The lazy holder delays building the banner until getBannerAd() first runs, so
        // constructing an AdLoader costs nothing.
        this.bannerLazy = LazyKt.lazy(new Function0<com.privitro.BannerAd>() {

            @Override public final com.privitro.BannerAd invoke() {
                return new com.privitro.BannerAd(AdLoader.this.activity, StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });
    }

    private final com.privitro.BannerAd getBannerAd() {
        return this.bannerLazy.getValue();
    }

    public final void show() {
        this.getBannerAd().show();
    }

    // Prefers the two interstitial slots, then falls back to a cached CPU ad.
    public final Object getAdResult() {
        com.privitro.new1.AdResult kr = this.getInterstitial(StringDecoder.decode(""));
        com.privitro.new1.AdResult dz = this.getInterstitial(StringDecoder.decode(""));

        // The return type is Object because the result may be an interstitial AdResult or
        // IBasicCPUData from the cache, and it is null when takeAd() finds nothing.
        return kr != null ? kr : (dz != null ? dz : CpuAdCache.Companion.getInstance().takeAd());
    }

    public final com.privitro.new1.AdResult getInterstitial(String sid) {
        return com.privitro.new1.AdRegistry.getSlot(sid)
                .getBestAd();
    }
}
