/*
 * Wraps a DoAdCreateListenerAdapter. Each callback override first writes a debug log line,
 * labelled with the ad position and chance value, and then passes the call to the wrapped delegate
 * if one was given. A null delegate is allowed; the callbacks then only log. Impression reporting
 * is the one place where the wrapper adds calls of its own: a detailed impression also triggers
 * the plain impression callback, both on this object and on the delegate.
 */
package com.privitro.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.AppLogger;
import com.vallelia.cleaner.StringDecoder;

import java.util.Map;

/**
 * Forwards every ad callback to the wrapped listener, logging it first in debug builds.
 */
class AdListenerWrapper<T extends IDoAd> extends DoAdCreateListenerAdapter<T> {
    /**
     * May be null; every forwarding method checks it before use.
     */
    private DoAdCreateListenerAdapter<T> delegate;
    /**
     * Both labels are used only in debug log lines and are never passed on to the delegate.
     */
    private String adPositionTag;
    private String chanceValue;

    public AdListenerWrapper(String adPositionTag, String chanceValue, DoAdCreateListenerAdapter<T> delegate) {
        this.delegate = delegate;
        this.adPositionTag = adPositionTag;
        this.chanceValue = chanceValue;
        if (PriviTroSdk.SDK_DEBUG) {
            // Logs at the level given as 5. It also records whether a delegate was supplied, so a
            // missing one shows up in the log.
            AppLogger.debug(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + " " + (delegate != null), 5);
        }
    }

    @Override
    public void onAdCreateStart() {
        if (PriviTroSdk.SDK_DEBUG) {
            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + StringDecoder.decode(""));
        }
        if (delegate != null) {
            delegate.onAdCreateStart();
        }
    }

    @Override
    public void onAdCreateSucc(@NonNull T ad) {
        if (PriviTroSdk.SDK_DEBUG) {
            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + StringDecoder.decode(""));
        }
        if (delegate != null) {
            delegate.onAdCreateSucc(ad);
        }
    }

    @Override
    public void onAdCreateFailed(int errorCode, @Nullable Object extra) {
        if (PriviTroSdk.SDK_DEBUG) {
            // Failure logs also carry the error code; the extra object is forwarded but not
            // logged.
            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + StringDecoder.decode("") + errorCode);
        }
        if (delegate != null) {
            delegate.onAdCreateFailed(errorCode, extra);
        }
    }

    @Override
    public void onAdImpressedDetail(@Nullable Map<String,Object> adDetail) {
        super.onAdImpressedDetail(adDetail);
        // Fires the inherited onAdImpressed on this wrapper too, since this class does not
        // override it; that call is not itself forwarded.
        onAdImpressed();
        if (PriviTroSdk.SDK_DEBUG) {
            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + StringDecoder.decode(""));
        }
        // The delegate hears the plain impression before the detailed one, so a listener that
        // overrides only onAdImpressed is still notified when impressions arrive through the
        // detailed path.
        if (delegate != null) {
            delegate.onAdImpressed();
        }
        if (delegate != null) {
            delegate.onAdImpressedDetail(adDetail);
        }
    }

    @Override
    public void onAdPrepared() {
        if (PriviTroSdk.SDK_DEBUG) {
            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + StringDecoder.decode(""));
        }
        if (delegate != null) {
            delegate.onAdPrepared();
        }
    }

    @Override
    public void onAdFailed(int errorCode, @Nullable Object extra) {
        if (PriviTroSdk.SDK_DEBUG) {
            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + StringDecoder.decode(""));
        }
        if (delegate != null) {
            delegate.onAdFailed(errorCode, extra);
        }
    }

    @Override
    public void onAdClicked() {
        if (PriviTroSdk.SDK_DEBUG) {
            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + StringDecoder.decode(""));
        }
        if (delegate != null) {
            delegate.onAdClicked();
        }
    }

    @Override
    public void onAdRewarded() {
        if (PriviTroSdk.SDK_DEBUG) {
            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + StringDecoder.decode(""));
        }
        if (delegate != null) {
            delegate.onAdRewarded();
        }
    }

    @Override
    public void onAdVideoSkipped() {
        // Unlike the other callbacks, a skipped video is forwarded without a debug log line.
        if (delegate != null) {
            delegate.onAdVideoSkipped();
        }
    }

    @Override
    public void onAdClosed() {
        if (PriviTroSdk.SDK_DEBUG) {
            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + StringDecoder.decode(""));
        }
        if (delegate != null) {
            delegate.onAdClosed();
        }
    }
}
