/*
 * Shows a banner from the ad slot registered under a position tag inside a host activity's
 * container. The constructor sets a holder built from this object as the slot's current ad, so the
 * slot can query size, strategy and chance values and report events back here. loadAd clears any
 * previous ad view and then calls the slot's loadSucceeded. When the slot reports an ad as
 * prepared, onAdPrepared shows it in the container and forwards the outcome to the optional
 * AdListener.
 */
package zw.ads;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdListener2;
import com.privitro.new1.AdRegistry;
import com.privitro.new1.AdResult;
import com.privitro.new1.AdSlot2;
import com.privitro.new1.AcceptedAdSize;
import com.privitro.utils.AdUtils;

import java.util.List;

public class BannerAdView implements AdListener2, AcceptedAdSize {

    private Activity activity;
    private ViewGroup container;
    private AdResult adView;

    private int adWidthInDp;
    private String adPositionTag;
    private String chanceKey;
    private String chanceValue;
    private AdListener listener;

    private AdSlot2 slot;
    private AdSlot2.AdHolder adConfig;

    public BannerAdView(@NonNull Activity hostActivity, @Nullable ViewGroup adContainer, @NonNull int widthInDp, @NonNull String adPosition,
                        @NonNull String key, @NonNull String value, @Nullable AdListener adListener) {

        slot = AdRegistry.getSlot(adPosition);
        adConfig = new AdSlot2.AdHolder.AdHolderBuilder(this, this).build();
        // The holder is registered on the slot before the fields below are assigned.
        slot.setCurrentAd(adConfig);

        activity = hostActivity;
        container = adContainer;
        adWidthInDp = widthInDp;
        adPositionTag = adPosition;
        chanceKey = key;
        chanceValue = value;
        listener = adListener;
    }

    public void destroyAdView() {
        if (adView != null) {
            adView.destroy();
            // Clearing the reference makes a repeated call a no-op instead of destroying the same
            // view twice.
            adView = null;
        }
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void loadAd() {
        destroyAdView();
        slot.loadSucceeded(activity);
    }

    @Override
    @NonNull
    public String getAdPositionTag() {
        return adPositionTag;
    }

    @Override
    public int getAdRequestAcceptedAdWidthInDp() {
        return adWidthInDp;
    }

    @Override
    public int getAdRequestAcceptedAdHeightInDp() {
        return 0;
    }

    @Override
    @Nullable
    public List<ItemBean> getAdRequestStrategy() {
        // The strategy list is fetched again on every call, keyed by this view's position tag.
        return AdUtils.getItemList(getAdPositionTag());
    }

    @Override
    @Nullable
    public String getChanceKey() {
        return chanceKey;
    }

    @Override
    @Nullable
    public String getChanceValue() {
        return chanceValue;
    }

    @Override
    public void onAdPrepared() {
        // An early return here notifies no listener, so a finishing activity or a missing
        // container means neither onAdLoaded nor onAdFailed fires.
        if (activity.isFinishing() || null == container) return;

        // onAdLoaded fires before the show attempt, so a show that fails produces onAdLoaded
        // followed by onAdFailed.
        if (null != listener) listener.onAdLoaded();

        boolean show = slot.show(activity, container);
        if (!show && null != listener) {
            listener.onAdFailed();
        }
    }

    @Override
    public void onAdImpressed() {
        if (null != listener)
            listener.onAdImpressed();
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        if (null != listener)
            listener.onAdClose();
        // The listener is told first, and only then are the container's children removed.
        if (null != container) container.removeAllViews();
    }

    @Override
    public void onAdFailed() {
        if (null != listener)
            listener.onAdFailed();
    }

    public void setContainer(ViewGroup container) {
        // A later onAdPrepared shows into whatever container is set here, and null stops it from
        // showing.
        this.container = container;
    }

    public boolean isReadyFor(Activity activity) {
        return slot.loadSucceeded(activity);
    }
}
