/*
 * Renders an MBridge native campaign in a layout chosen from the ad type id. The constructor picks
 * the layout. After the enabled and base checks, attachTo inflates that layout and lets
 * NativeViewHolder fill the icon, title, description, call-to-action and media from the campaign
 * and register click tracking with the handler. It then adds the view to the group and wires the
 * close icon to notifyClose. onDestroy releases the native handler.
 */
package com.privitro.new1;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdPolicyConfig;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.widget.MBAdChoice;

import java.lang.ref.WeakReference;
import java.util.Random;

class NativeCampaignAd extends BaseAd {
    @Nullable
    private MBNativeHandler nativeHandler;
    @Nullable
    private Campaign campaign;
    /**
     * Stays 0 when the type id matches no case below, which makes attachTo refuse to show.
     */
    private int layoutId;

    public NativeCampaignAd(@NonNull String adUnit, @NonNull ItemBean bean, @Nullable MBNativeHandler nativeHandler
            , @Nullable Campaign campaign) {
        super(adUnit, bean);
        this.nativeHandler = nativeHandler;
        this.campaign = campaign;
        String adTypeId = bean.getAdTypeId();
        // The layout is picked by the hash of the ad type id, confirmed against the decoded type key
        switch (adTypeId.hashCode()) {
            case 606494464:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    layoutId = R.layout.mtg_view_main_banner_ad;
                }
                break;
            case 1288009112:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    layoutId = R.layout.mtg_view_main_banner_150;
                }
                break;
            case -396077671:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    layoutId = R.layout.mtg_native_custom_view_done;
                }
                break;
            case -1064098052:
                if (adTypeId.equals(StringDecoder.decode(""))) {
                    layoutId = R.layout.mtg_native_page;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean attachTo(@Nullable Activity activity, @NonNull ViewGroup group) {
        if (!checkEnabled()) {
            return false;
        }
        if (!super.attachTo(activity, group)) {
            return false;
        }
        // A missing handler or campaign blocks showing, including after onDestroy has nulled the
        // handler.
        if (nativeHandler == null || campaign == null) {
            return false;
        }
        if (layoutId == 0) {
            return false;
        }
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
        // With a null root the inflated view is not attached and the root's layout attributes are
        // not resolved against group; it is added explicitly below.
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        NativeViewHolder viewHolder = new NativeViewHolder((ViewGroup) view);
        // Binding runs before addView, so the view is filled and click-registered before it joins
        // group.
        viewHolder.bindCampaign(campaign, nativeHandler);

        group.addView(view);
        // The listener reads the activity field at tap time and notifies close only while that
        // activity exists and is not finishing, so taps during teardown are ignored.
        viewHolder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity currentActivity = NativeCampaignAd.this.activity;
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    notifyClose();
                }
            }
        });
        shown = true;
        return true;
    }

    @Override
    public void onDestroy() {
        // Only the handler is released; the campaign reference is kept, but the handler null check
        // in attachTo stops any later show.
        if (nativeHandler != null) {
            nativeHandler.release();
            nativeHandler = null;
        }
    }

    /**
     * Looks up the child views by id once and binds a campaign to them; being an inner class lets
     * bindCampaign reach the outer activity field.
     */
    private class NativeViewHolder {
        private ImageView logoView;
        private Button ctaButton;
        private ViewGroup itemView;
        private TextView titleView;
        private TextView descView;
        private MBMediaView mediaView;
        private MBAdChoice adChoice;
        private View closeView;
        private TextView pvView;

        public NativeViewHolder(@NonNull ViewGroup itemView) {
            this.itemView = itemView;
            mediaView = itemView.findViewById(R.id.mbridge_mediaview);
            logoView = itemView.findViewById(R.id.img_logo);
            titleView = itemView.findViewById(R.id.text_title);
            descView = itemView.findViewById(R.id.text_desc);
            ctaButton = itemView.findViewById(R.id.btn_cta);
            adChoice = itemView.findViewById(R.id.ad_choice);
            closeView = itemView.findViewById(R.id.iv_close);
            pvView = itemView.findViewById(R.id.ad_pv);
        }

        public void bindCampaign(Campaign campaign, MBNativeHandler
                nativeHandler) {
            mediaView.setNativeAd(campaign);
            adChoice.setCampaign(campaign);
            // Loading with the application context ties the image request to the application's
            // lifecycle rather than the activity's.
            Glide.with(activity.getApplicationContext()).load(campaign.getIconUrl()).into(logoView);
            titleView.setText("" + campaign.getAppName());
            descView.setText("" + campaign.getAppDesc());
            ctaButton.setText(campaign.getAdCall());
            ctaButton.setVisibility(View.VISIBLE);
            // Only pvView is null-checked; the number shown is 72009 plus a random value from 0 to
            // 22998, so between 72009 and 95007.
            if (pvView != null) {
                pvView.setText(AppProxy.getContext().getString(R.string.text_ad_pv, 72009 + new Random().nextInt(22999)));
            }

            itemView.setClickable(true);
            // With button-only clicks, just the call-to-action button is registered with the
            // handler; otherwise the whole item view is, so a tap anywhere on the card counts as
            // an ad click.
            if (AdPolicyConfig.isButtonClickOnly()) {
                nativeHandler.registerView(ctaButton, campaign);
            } else {
                nativeHandler.registerView(itemView, campaign);
            }
        }
    }
}
