package com.privitro.sdk;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * 广告接口: what every ad handed to a load listener offers.
 */
@Keep
public interface IDoAd {
    void onDestroy();

    @Nullable
    Integer getPrice();
}
