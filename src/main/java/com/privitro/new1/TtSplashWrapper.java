/*
 * Wraps one Baidu native ad response as a BaseAd. attachTo first checks that the ad is enabled and
 * that the base attach succeeds, then builds the view, registers it with the SDK and adds it to
 * the container. createView inflates the layout chosen in the constructor, fills in the text, logo
 * and either a video or a main image, and sets click listeners according to AdPolicyConfig. Clicks
 * from views, from the video and from the SDK listener all end in notifyClicked. The download
 * button text is rebuilt from the response each time the SDK reports a status change.
 */
package com.privitro.new1;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bumptech.glide.Glide;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdPolicyConfig;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

class TtSplashWrapper extends BaseAd implements View.OnClickListener {
    /**
     * Set once in the constructor; view building, clicks, expiry checks and button text all read
     * from this response.
     */
    private NativeResponse nativeResponse;
    /**
     * Chosen once in the constructor, so every view createView builds for this wrapper uses the
     * same layout.
     */
    private int layoutId;
    private String adTypeId;
    /**
     * Kept from the last createView so onADStatusChanged can rewrite its label; stays null when
     * the layout has no btn_download.
     */
    private Button downloadButton;
    public TtSplashWrapper(@NonNull String tid, @NonNull ItemBean item, @NonNull NativeResponse xAdNativeResponse) {
        super(tid, item);
        this.nativeResponse = xAdNativeResponse;

        adTypeId = item.getAdTypeId();
        // Only one ad type uses the "done" layout; every other type uses the default one
        if (adTypeId.equals(StringDecoder.decode(""))) {
            layoutId = R.layout.bd_feed_native_done;
        } else {
            layoutId = R.layout.bd_feed_native;
        }
    }

    private View createView() {
        // Inflated with the app context and no parent; attachTo adds it to the container
        // afterwards.
        View root = LayoutInflater.from(AppProxy.getAppContext()).inflate(layoutId, null);
        downloadButton = root.findViewById(R.id.btn_download);
        XNativeView adView = root.findViewById(R.id.native_video_view);
        View imageView = root.findViewById(R.id.native_main_image);
        if (downloadButton != null) {
            downloadButton.setText(buttonText(nativeResponse));
            downloadButton.setOnClickListener(this);
        }
        root.setClickable(true);
        // Under the button-only policy, or for the done-layout ad type, only the download button
        // forwards clicks; otherwise the image, title, icon and text also route taps to onClick.
        if (!AdPolicyConfig.isButtonClickOnly() && !TextUtils.equals(adTypeId, StringDecoder.decode(""))) {
            imageView.setOnClickListener(this);
            root.findViewById(R.id.native_title).setOnClickListener(this);
            root.findViewById(R.id.native_icon_image).setOnClickListener(this);
            root.findViewById(R.id.native_text).setOnClickListener(this);
        }
        //video
        if (!TextUtils.isEmpty(nativeResponse.getVideoUrl())) {
            adView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            // 视频出现的时候，绑定自己的数据
            adView.setNativeItem(nativeResponse);
            adView.setNativeViewClickListener(new XNativeView.INativeViewClickListener() {
                @Override
                public void onNativeViewClick(XNativeView nativeView) {
                    // Video taps are ignored under the button-only policy, which leaves the
                    // download button as the only click path.
                    if (!AdPolicyConfig.isButtonClickOnly()) {
                        nativeResponse.handleClick(nativeView);
                        notifyClicked();
                    }
                }
            });
            adView.render();
        } else {
            adView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(nativeResponse.getImageUrl()).into((ImageView)root.findViewById(R.id.native_main_image));
        }
        // The icon is removed from the layout, not just hidden, for the done-layout type or when
        // the response has no icon URL.
        if (TextUtils.equals(adTypeId, StringDecoder.decode("")) || TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            root.findViewById(R.id.native_icon_image).setVisibility(View.GONE);
        } else {
            Glide.with(activity).load(nativeResponse.getIconUrl()).into((ImageView)root.findViewById(R.id.native_icon_image));
        }
        ((TextView)root.findViewById(R.id.native_text)).setText(nativeResponse.getDesc());
        ((TextView)root.findViewById(R.id.native_title)).setText(nativeResponse.getTitle());
        ((TextView)root.findViewById(R.id.native_brand_name)).setText(nativeResponse.getBrandName());
        Glide.with(activity).load(nativeResponse.getBaiduLogoUrl()).into((ImageView)root.findViewById(R.id.native_baidulogo));
        return root;
    }

    @Override
    public void onClick(View view) {
        nativeResponse.handleClick(view);
        notifyClicked();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isExpired() {
        // Expiry is left to the SDK: the ad counts as expired as soon as the SDK reports that it
        // is no longer available.
        return !nativeResponse.isAdAvailable(AppProxy.getAppContext());
    }

    @Override
    public boolean attachTo(Activity activity, @NonNull ViewGroup adContainer) {
        // Both checks run before any view is built, so a refused attach inflates nothing and
        // leaves loaded unchanged.
        if (!checkEnabled()) {
            return false;
        }
        if (!super.attachTo(activity, adContainer)) {
            return false;
        }

        final View adView = createView();
        if (adContainer != null) {
            nativeResponse.registerViewForInteraction(adView, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    notifyClicked();
                }
                @Override
                public void onAdUnionClick() {
                    notifyClicked();
                }
                @Override
                public void onADExposed() {
                    // 记录展示
                    nativeResponse.recordImpression(adView);
                    notifyImpression();
                }
                @Override
                public void onADExposureFailed(int errorCode) {
                    notifyClose();
                }
                @Override
                public void onADStatusChanged() {
                    // Rebuilds the label on each status change so the download progress from
                    // buttonText stays current.
                    if (downloadButton != null) {
                        downloadButton.setText(buttonText(nativeResponse));
                    }
                }
            });

            adContainer.addView(adView);
            // loaded becomes true only after the view is in the container.
            this.loaded = true;
            return true;
        }
        return false;
    }

    private String buttonText(NativeResponse nativeResponse) {
        if (nativeResponse == null) {
            return "";
        }
        // Only action types 2 and 3 get status-dependent text; every other action type falls
        // through to one fixed label.
        if (nativeResponse.getAdActionType() == 2 || nativeResponse.getAdActionType() == 3) {
            int status = nativeResponse.getDownloadStatus();
            // Statuses 0 to 100 are a progress value placed between two decoded pieces, so status
            // 45 gives prefix, then 45, then suffix. Statuses 101 to 104 each map to their own
            // label, and any other value, such as -1, maps to a default one.
            if (status >= 0 && status <= 100) {
                return StringDecoder.decode("") + status + StringDecoder.decode("");
            } else if (status == 101) {
                return StringDecoder.decode("");
            } else if (status == 102) {
                return StringDecoder.decode("");
            } else if (status == 103) {
                return StringDecoder.decode("");
            } else if (status == 104) {
                return StringDecoder.decode("");
            } else {
                return StringDecoder.decode("");
            }
        }
        return StringDecoder.decode("");
    }
}
