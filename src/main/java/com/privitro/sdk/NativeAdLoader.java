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
import com.privitro.new1.MediationAdLoader;
import com.privitro.new1.NativeShowInfo;
import com.privitro.new1.ShowListener;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;

class NativeAdLoader extends AdLoadQueue<MediationAdLoader, MediationAdLoader.AdHolder, IDoNativeAd> {

    public NativeAdLoader() {
        super(0);
    }

    void loadNativeAd(@NonNull final Activity activity, final String adPositionTag, final int width, final int height, int maxWidth, int maxHeight, final String chanceValue, DoAdCreateListenerAdapter<IDoNativeAd> listener) {
        enqueue(adPositionTag, chanceValue, listener, new AdLoadProvider<MediationAdLoader, MediationAdLoader.AdHolder, IDoNativeAd>() {
            @Override
            public int getStatusCode(MediationAdLoader mediationAdLoader, MediationAdLoader.AdHolder adHolder) {
                return mediationAdLoader.load(activity);
            }

            @Override
            public MediationAdLoader createLoader() {
                return AdRegistry.getSlot(adPositionTag);
            }

            @Override
            public IDoNativeAd createAd(final MediationAdLoader mediationAdLoader, final MediationAdLoader.AdHolder adHolder) {
                return new IDoNativeAd() {
                    @Override
                    public void onDestroy() {
                        adHolder.destroy();
                    }

                    @Override
                    public boolean show(@NonNull Activity activity, @NonNull ViewGroup group, @Nullable ShowListener<NativeShowInfo> showListener) {
                        // Give the container a white background when it has none
                        if (group.getBackground() == null) {
                            group.setBackgroundColor(-1);
                        }
                        boolean shown = mediationAdLoader.show(activity, group, showListener);
                        if (PriviTroSdk.SDK_DEBUG) {
                            AppLogger.info(PriviTroSdk.SDK_TAG, StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + chanceValue + StringDecoder.decode("") + shown);
                        }
                        return shown;
                    }

                    @Override
                    public boolean show(@NonNull Activity activity, @NonNull ViewGroup group) {
                        return show(activity, group, null);
                    }

                    @Override
                    public Integer getPrice() {
                        return null;
                    }
                };
            }

            @Override
            public MediationAdLoader.AdHolder createScene(MediationAdLoader mediationAdLoader, AdListenerWrapper<IDoNativeAd> listener) {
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
                        listener.onAdFailed(-1, null);
                    }

                    @Override
                    public void onAdImpressed() {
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
                        return AdUtils.getItemList(getAdPositionTag());
                    }
                };
                MediationAdLoader.AdHolder scene = new MediationAdLoader.AdHolder.Builder(adListener, acceptedAdSize).build();
                mediationAdLoader.setCurrentAd(scene);
                return scene;
            }
        });
    }
}
