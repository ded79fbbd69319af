/*
 * Shows an ad in a slot taken from AdRegistry by its position tag. showAd fills in default
 * dimensions and delegates to showAdWithSize. showAdWithSize sets the slot's current ad to a
 * holder built from an empty listener and an AcceptedAdSize from buildAcceptedSize. It then calls
 * loadSucceeded on the slot with the activity.
 */
package app.ads;

import android.app.Activity;

import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AcceptedAdSize;
import com.privitro.new1.AdListener2;
import com.privitro.new1.AdRegistry;
import com.privitro.new1.AdSlot2;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdDisplayer {
    public static final void showAd(Activity activity, String plate, String key) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(plate, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        // Both default dimensions come from DimenUtils, with 5 passed for the width and 200 for
        // the height.
        showAdWithSize(activity, plate, key, DimenUtils.getAdWidthDp(5), DimenUtils.getAdHeightDp(200));
    }

    public static final void showAdWithSize(final Activity activity, String plate, final String key, int widthDp, int heightDp) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(plate, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        // The plate string is the registry key for the slot, and the same value is used again as
        // the position tag of the size request.
        final AdSlot2 slot = AdRegistry.getSlot(plate);
        Intrinsics.checkNotNullExpressionValue(slot, StringDecoder.decode(""));
        // Every listener callback has an empty body, so prepared, impressed, failed, closed and
        // clicked events cause no action here.
        slot.setCurrentAd(new AdSlot2.AdHolder.AdHolderBuilder(new AdListener2() {
            @Override
            public void onAdPrepared() {
            }

            @Override
            public void onAdImpressed() {
            }

            @Override
            public void onAdFailed() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }
        }, buildAcceptedSize(key, plate, widthDp, heightDp)).build());
        // Called after setCurrentAd, so when the slot receives the activity it already holds the
        // holder built above.
        slot.loadSucceeded(activity);
    }

    /**
     * The returned object captures the four arguments. key becomes the chance value, plate becomes
     * the position tag, and the two ints are the accepted width and height in dp.
     */
    public static final AcceptedAdSize buildAcceptedSize(final String key, final String plate, final int widthDp, final int heightDp) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(plate, StringDecoder.decode(""));
        return new AcceptedAdSize() {
            @Override
            public final String getChanceKey() {
                return StringDecoder.decode("");
            }

            @Override
            public final String getChanceValue() {
                return key;
            }

            @Override
            public final String getAdPositionTag() {
                return plate;
            }

            @Override
            public final List<ItemBean> getAdRequestStrategy() {
                // The item list is looked up again on each call, keyed by the position tag, which
                // is plate.
                return AdUtils.getItemList(getAdPositionTag());
            }

            @Override
            public final int getAdRequestAcceptedAdWidthInDp() {
                return widthDp;
            }

            @Override
            public final int getAdRequestAcceptedAdHeightInDp() {
                return heightDp;
            }
        };
    }

    static {
        StringDecoder.decode("");
    }
}
