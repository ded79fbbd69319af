package com.privitro.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;

/**
 * 开屏广告接口.
 */
@Keep
public interface IDoSplashAd extends IDoAd {
    boolean show(Activity activity, ViewGroup rootView, TextView skipView);
}
