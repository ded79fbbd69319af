/*
 * Callbacks without arguments that a listener receives as an ad loads or fails, is seen and
 * clicked, closes, and pays out.
 */
package com.privitro.zpinterstitialV2;

/**
 * 广告事件监听
 */
public interface AdEventListener {

    /**
     * 广告完成加载
     */
    void onAdPrepared();

    /**
     * 广告加载失败
     */
    void onAdFailed();

    void onAdImpressed();

    void onAdClicked();

    void onAdClosed();

    /**
     * 广告视频跳过
     */
    void onAdVideoSkipped();

    /**
     * 广告奖励
     */
    void onAdRewarded();

}
