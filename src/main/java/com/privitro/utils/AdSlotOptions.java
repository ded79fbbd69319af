/*
 * Supplies ad-slot settings for the mediation SDK. The download-dialog flag is 1 when
 * AdPolicyConfig enables it and 0 otherwise, and a GDT option set is built anew on each call.
 * getDownloadType and getGdtOption only forward to these.
 */
package com.privitro.utils;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.privitro.sdk.AdPolicyConfig;

public class AdSlotOptions {
    public static int getDownloadDialogFlag() {
        return AdPolicyConfig.isTtDownloadDialog() ? 1 : 0;
    }

    public static int getDownloadType() { return getDownloadDialogFlag(); }
    public static GMAdSlotGDTOption getGdtOption() { return buildGdtOption(); }

    public static GMAdSlotGDTOption buildGdtOption() {
        return new GMAdSlotGDTOption.Builder()
                .setGDTAutoPlayMuted(false)
                .setGDTDetailPageMuted(false)
                .setGDTEnableDetailPage(true)
                .setGDTEnableUserControl(false)
                .setGDTMaxVideoDuration(0)
                .setGDTMinVideoDuration(0)
                .setAutoPlayPolicy(1)
                .setDownAPPConfirmPolicy(1)
                .build();
    }
}
