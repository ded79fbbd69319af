package com.privitro.sdk;

import android.app.Activity;

import androidx.annotation.Keep;

/**
 * 激励广告接口.
 */
@Keep
public interface IDoRewardAd extends IDoAd {
    boolean show(Activity activity);
}
