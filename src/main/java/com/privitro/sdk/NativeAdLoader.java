/*
 * Loads native ads for a named position through the shared load queue. It hands the queue a
 * provider that knows how to get the slot, build its request holder, start the load and wrap the
 * result. The slot comes from AdRegistry by position tag. The holder ties slot events to the
 * wrapped listener and carries the requested size, chance value and request strategy. The finished
 * ad object shows itself through the same slot and releases the holder when destroyed. AdLoadQueue
 * decides which provider methods are called and in what order.
 */
package com.privitro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.AppLogger;
import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AcceptedAdSize;
import com.privitro.new1.AdListener2;
import com.privitro.new1.AdRegistry;
import com.privitro.new1.AdSlot2;
import com.privitro.new1.AdListener;
import com.privitro.new1.BaseAd;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;

class NativeAdLoader extends AdLoadQueue<AdSlot2, AdSlot2.AdHolder, IDoNativeAd> {

    public NativeAdLoader() {
        super(0);
    }

    /**
     * Width and height become the accepted ad size in dp, and the activity is captured for the
     * later load call.
     */
    void loadNativeAd(@NonNull final Activity activity, final String adPositionTag, final int width, final int height, int maxWidth, int maxHeight, final String chanceValue, DoAdCreateListenerAdapter<IDoNativeAd> listener) {
        enqueue(adPositionTag, chanceValue, listener, new AdLoadProvider<AdSlot2, AdSlot2.AdHolder, IDoNativeAd>() {
            @Override
            public int getStatusCode(AdSlot2 mediationAdLoader, AdSlot2.AdHolder adHolder) {
                // Returns the status code that the slot's load reports for this activity; the
                // holder argument is not consulted.
                return mediationAdLoader.load(activity);
            }

            @Override
            public AdSlot2 createLoader() {
                // Each call looks the slot up by position tag, so the loader is whatever the
                // registry holds for that tag at that moment.
                return AdRegistry.getSlot(adPositionTag);
            }

            @Override
            public IDoNativeAd createAd(final AdSlot2 mediationAdLoader, final AdSlot2.AdHolder adHolder) {
                return new IDoNativeAd() {
                    @Override
                    public void onDestroy() {
                        // Destroying the ad only releases the holder built in createScene; the
                        // slot itself is not touched.
                        adHolder.release();
                    }

                    @Override
                    public boolean show(@NonNull Activity activity, @NonNull ViewGroup group, @Nullable AdListener<BaseAd> showListener) {
                        // Give the container a white background when it has none
                        if (group.getBackground() == null) {
                            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white; a background
                            // that is already set is left as is.
                            group.setBackgroundColor(-1);
                        }
                        // The result comes straight from the slot and is returned unchanged after
                        // logging.
                        boolean shown = mediationAdLoader.showWithCallback(activity, group, showListener);
                        if (PriviTroSdk.SDK_DEBUG) {
                            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + StringDecoder.decode("") + shown);
                        }
                        return shown;
                    }

                    @Override
                    public boolean show(@NonNull Activity activity, @NonNull ViewGroup group) {
                        // Passing null means no show-time listener is handed to the slot.
                        return show(activity, group, null);
                    }

                    @Override
                    public Integer getPrice() {
                        // No price is reported for native ads loaded this way.
                        return null;
                    }
                };
            }

            @Override
            public AdSlot2.AdHolder createScene(AdSlot2 mediationAdLoader, AdListenerWrapper<IDoNativeAd> listener) {
                AdListener2 adListener = new AdListener2() {
                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        listener.onAdClosed();
                    }

                    @Override
                    public void onAdFailed() {
                        // The slot's failure callback carries no details, so it is reported with
                        // error code -1 and no extra object.
                        listener.onAdFailed(-1, null);
                    }

                    @Override
                    public void onAdImpressed() {
                        // Impressions go through the detailed path with null detail.
                        // AdListenerWrapper turns that into both onAdImpressed and
                        // onAdImpressedDetail on its delegate.
                        listener.onAdImpressedDetail(null);
                    }

                    @Override
                    public void onAdPrepared() {
                        listener.onAdPrepared();
                    }
                };
                AcceptedAdSize acceptedAdSize = new AcceptedAdSize() {
                    @NonNull
                    @Override
                    public String getAdPositionTag() {
                        return adPositionTag;
                    }

                    @Override
                    public int getAdRequestAcceptedAdWidthInDp() {
                        return width;
                    }

                    @Override
                    public int getAdRequestAcceptedAdHeightInDp() {
                        return height;
                    }

                    @Nullable
                    @Override
                    public String getChanceKey() {
                        return StringDecoder.decode("");
                    }

                    @Nullable
                    @Override
                    public String getChanceValue() {
                        return chanceValue;
                    }

                    @Nullable
                    @Override
                    public List<ItemBean> getAdRequestStrategy() {
                        // The request strategy is read again from AdUtils for this position tag
                        // each time it is asked for.
                        return AdUtils.getItemList(getAdPositionTag());
                    }
                };
                AdSlot2.AdHolder scene = new AdSlot2.AdHolder.AdHolderBuilder(adListener, acceptedAdSize).build();
                // The slot is told which holder is current before that holder is returned to the
                // queue.
                mediationAdLoader.setCurrentAd(scene);
                return scene;
            }
        });
    }
}
