/*
 * Callbacks through which an ad controller reports load, show, click, close and failure, each
 * passing the controller itself back.
 */
package com.privitro.new1;

import androidx.annotation.NonNull;

/**
 * Ad listener
 */
public interface AdListener<T extends AdController<?>> {

    void onAdLoaded(@NonNull T ad);

    void onAdShown(@NonNull T ad);

    void onAdClicked2(@NonNull T ad);

    void onAdClosed(@NonNull T ad);

    void onAdFailed(@NonNull T ad);
}
