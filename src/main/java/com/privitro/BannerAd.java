/*
 * Wraps an ad slot taken from AdRegistry by position tag so that it can be shown as a banner, and
 * passes the slot's events on to optional Kotlin callbacks. The constructor builds an AdHolder
 * that describes the accepted size, chance value and request strategy, with this object as its
 * listener, and attaches the holder to the slot with setCurrentAd. After that, show() asks the
 * slot to load for the activity, and isLoaded() checks whether the slot has a best ad.
 */
package com.privitro;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AcceptedAdSize;
import com.privitro.new1.AdListener2;
import com.privitro.new1.AdSlot2;
import com.privitro.new1.AdRegistry;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BannerAd implements AdListener2 {

    static {
        StringDecoder.decode("");
        new AccessMarker(null);
    }

    /**
     * 广告请求方的机会值
     */
    private final @NonNull String chanceValue;

    /**
     * 广告请求方广告场景标识
     */
    private final @NonNull String adPositionTag;

    /**
     * 广告请求方接受的广告高度，单位dp
     */
    private final int adHeightDp;

    /**
     * 广告请求方接受的广告宽度，单位dp
     */
    private final int adWidthDp;

    private final @NonNull Activity activity;

    private final @Nullable FrameLayout layout;

    private final @Nullable Function1<? super AdSlot2, Unit> successCallback;

    private final @Nullable Function1<? super FrameLayout, Unit> closeCallback;

    private final @Nullable Function0<Unit> failedCallback;

    private final @NonNull AdSlot2.AdHolder adView;

    private final @NonNull AdSlot2 ad;

    public BannerAd(Activity activity, String chanceValue, String adPositionTag) {
        // Height 0 and DimenUtils.getAdWidthDp(5) go to the holder unchanged; there is no layout
        // and there are no callbacks, so every event is ignored.
        this(activity, null, chanceValue, adPositionTag, 0, DimenUtils.getAdWidthDp(5),null,null,null);
    }

    public BannerAd(Activity activity, String chanceValue, String adPositionTag, Function1<? super AdSlot2, Unit> successCallback, Function0<Unit> failedCallback) {
        // The close callback is null, so onAdClosed never needs the missing layout.
        this(activity, null, chanceValue, adPositionTag, 0, DimenUtils.getAdWidthDp(5),successCallback,null,failedCallback);
    }


    public BannerAd(@NonNull Activity activity, @Nullable FrameLayout layout, String chanceValue, String adPositionTag,
                    int adHeightDp, int adWidthDp,
                    Function1<? super AdSlot2, Unit> successCallback,
                    Function1<? super FrameLayout, Unit> closeCallback,
                    Function0<Unit> failedCallback) {
        // Only activity, chanceValue and adPositionTag are checked; layout and the callbacks may
        // be null.
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(chanceValue, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(adPositionTag,StringDecoder.decode(""));

        this.activity = activity;
        this.layout = layout;
        this.chanceValue = chanceValue;
        this.adPositionTag = adPositionTag;
        this.adHeightDp = adHeightDp;
        this.adWidthDp = adWidthDp;
        this.successCallback = successCallback;
        this.closeCallback = closeCallback;
        this.failedCallback = failedCallback;

        // The anonymous size object reads the constructor parameters, and each call to
        // getAdRequestStrategy builds a fresh item list from AdUtils for the current position tag.
        this.adView = new AdSlot2.AdHolder.AdHolderBuilder(this, new AcceptedAdSize() {
            @Override
            public @NonNull String getAdPositionTag() {
                return adPositionTag;
            }

            @Override
            public int getAdRequestAcceptedAdHeightInDp() {
                return adHeightDp;
            }

            @Override
            public int getAdRequestAcceptedAdWidthInDp() {
                return adWidthDp;
            }

            @Override
            public @NonNull List<ItemBean> getAdRequestStrategy() {
                return AdUtils.getItemList(getAdPositionTag());
            }

            @Override
            public @NonNull String getChanceValue() {
                return chanceValue;
            }

            @Override
            public @NonNull String getChanceKey() {
                return StringDecoder.decode("");
            }
        }).build();

        // The slot is looked up with the same tag the holder reports; a null result fails here,
        // before setCurrentAd is called.
        AdSlot2 mediationAdLoader = AdRegistry.getSlot(adPositionTag);
        Intrinsics.checkNotNullExpressionValue(mediationAdLoader, StringDecoder.decode(""));

        this.ad = mediationAdLoader;
        ad.setCurrentAd(adView);
    }

    public final void show() {
        // A failed load calls onAdFailed right away in the same call, so the failure callback can
        // run before show() returns.
        if (!ad.loadSucceeded(activity)) onAdFailed();
    }

    public final boolean isLoaded() {
        // This only checks that the slot holds some best ad; it does not check which holder that
        // ad came from.
        return this.ad.getBestAd() != null;
    }

    @Override
    public void onAdPrepared() {
        if (successCallback != null) {
            // The success callback gets the whole slot, not the holder built for this banner.
            successCallback.invoke(ad);
        }
    }

    @Override
    public void onAdFailed() {
        if (failedCallback != null) {
            failedCallback.invoke();
        }
    }

    /**
     * Impressions are accepted and ignored.
     */
    @Override
    public void onAdImpressed() {

    }

    /**
     * Clicks are accepted and ignored.
     */
    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        if (closeCallback != null) {
            FrameLayout layout = this.layout;
            // With the full constructor, a close callback and a null layout make this check throw
            // when the ad closes.
            Intrinsics.checkNotNull(layout);
            closeCallback.invoke(layout);
        }
    }

    /**
     * The private constructor is reachable from outside only through the public overload, which
     * ignores its marker argument.
     */
    public static final class AccessMarker {
        private AccessMarker() {
            super();
        }

        public AccessMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

}
