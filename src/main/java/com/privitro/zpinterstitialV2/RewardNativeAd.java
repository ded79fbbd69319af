/*
 * Ad controller whose events go to this package's AdListener.
 */
package com.privitro.zpinterstitialV2;

import com.privitro.new1.AdController;

public interface RewardNativeAd extends AdController<AdListener> {
}
