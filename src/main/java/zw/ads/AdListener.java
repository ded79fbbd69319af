/*
 * Callbacks through which BannerAdView reports banner load, impression, close and failure to its
 * host.
 */
package zw.ads;

public interface AdListener {

    void onAdLoaded();

    void onAdImpressed();

    void onAdClose();

    void onAdFailed();
}
