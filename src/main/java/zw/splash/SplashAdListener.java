/*
 * Callbacks that a splash request reports to its caller.
 */
package zw.splash;

public interface SplashAdListener {
    void onAdPrepared();
    void onAdFailed();
    void onAdImpressed();
    void onAdClicked();
    void onAdClosed();
}
