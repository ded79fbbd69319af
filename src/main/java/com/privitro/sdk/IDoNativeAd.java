package com.privitro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.privitro.new1.AdListener;
import com.privitro.new1.BaseAd;

/**
 * 原生广告接口定义类.
 * 此类广告需要调用@{@link #show(Activity, ViewGroup)}才能正确被显示.
 */
@Keep
public interface IDoNativeAd extends IDoAd {
    /**
     * 把广告显示到container上.
     *
     * @param activity  activity
     * @param container parent for ad view
     * @return true if success, false otherwise.
     */
    boolean  show(@NonNull Activity activity, @NonNull ViewGroup container);

    /**
     * 展示广告，并设置广告监听.
     *
     * @param activity  activity
     * @param container parent for ad view
     * @param listener  ad listener
     * @return true if success, false otherwise.
     */
    boolean  show(@NonNull Activity activity, @NonNull ViewGroup container,
                  @Nullable AdListener<BaseAd> listener);
}
