package com.privitro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

/**
 * 插屏广告接口.
 */
@Keep
public interface IDoInterstitialAd extends IDoAd {
    boolean show(Activity activity, ViewGroup container);
}
