/*
 * Holds the ad policy flags pushed in from config objects and answers feature queries from them,
 * returning false whenever the relevant object has not been set. Setting the personal-recommend
 * config also decides whether this device is in the sample, drawing again only when the sample
 * percent changes. That result gates the daily personal-recommend report.
 */
package com.privitro.sdk;

import com.app.common.util.TimeUtils;
import com.privitro.common.config.ClickArea;
import com.privitro.common.config.PersonalRecommend;
import com.privitro.common.config.SecondDownload;
import com.privitro.utils.AdEventReporter;
import com.vallelia.cleaner.StringDecoder;

import kotlin.random.Random;
import app.storage3.PrefsStore;

public final class AdPolicyConfig {
    private static PersonalRecommend personalRecommend;
    private static SecondDownload secondDownload;
    private static ClickArea clickArea;
    private static boolean inSample;

    public static final boolean isInSample() {
        return inSample;
    }

    public static final void setPersonalRecommend(PersonalRecommend config) {
        personalRecommend = config;
        updateSampleHit();
    }

    public static final boolean isUserFunctionEnabled() {
        return personalRecommend != null ? personalRecommend.getEnableUserFunction() : false;
    }

    public static final boolean isPersonalRecommendEnabled() {
        // When the user-facing function is not enabled, personal recommendation stays on whatever
        // the SDK-level setting is; only an enabled function defers to PriviTroSdk.
        if (!isUserFunctionEnabled()) return true;
        return PriviTroSdk.getPersonalRecommendEnable();
    }

    public static final boolean isLimitPersonalAds() { return !isPersonalRecommendEnabled(); }

    public static final void reportPersonalRecommend() {
        long lastTimeMills = PrefsStore.getLong(StringDecoder.decode(""));
        long currentTimeMills = System.currentTimeMillis();

        // Reports at most once per calendar day, and only for sampled devices; the timestamp is
        // stored only after a report, so skipped days never advance it.
        if (!TimeUtils.isSameDay(lastTimeMills, currentTimeMills) && isInSample()) {
            AdEventReporter.reportEvent(PriviTroSdk.getPersonalRecommendEnable(), isUserFunctionEnabled());
            PrefsStore.putLong(StringDecoder.decode(""), currentTimeMills);
        }
    }

    public static final boolean isButtonClickOnly() {
        return clickArea != null ? clickArea.getButtonClickOnly() : false;
    }

    /**
     *  是否TT二次下载挂件
     */
    public static final boolean isTtDownloadDialog() {
        return secondDownload != null ? secondDownload.getTtDownloadDialog() : false;
    }

    public static final boolean isDownloadConfirmEnabled() {
        return secondDownload != null ? secondDownload.getTxDownloadDialog() : false;
    }

    public static final void setSecondDownload(SecondDownload secondDownload) {
        AdPolicyConfig.secondDownload = secondDownload;
    }

    public static final void setClickArea(ClickArea clickArea) {
        AdPolicyConfig.clickArea = clickArea;
    }

    // Reuses the stored sampling result while the sample percent is unchanged, otherwise draws again.
    private static final void updateSampleHit() {
        int sampleRate = personalRecommend != null ? personalRecommend.getSamplePercent() : 0;
        // A zero percent, or a missing config, clears the stored result and rate, so the next
        // non-zero percent always triggers a fresh draw.
        if (sampleRate == 0) {
            PrefsStore.putBoolean(StringDecoder.decode(""), false);
            PrefsStore.putInt(StringDecoder.decode(""), 0);
            return;
        }
        boolean localResult = PrefsStore.getBoolean(StringDecoder.decode(""), false);
        int localRate = PrefsStore.getInt(StringDecoder.decode(""), 0);
        // The stored rate defaults to 0, and 0 was handled above, so the first non-zero percent
        // always draws.
        if (sampleRate == localRate) {
            inSample = localResult;
        } else {
            // nextInt(1, 101) yields 1 to 100 inclusive; with a percent of 30 the values 1 to 30
            // hit, a 30 in 100 chance.
            inSample = Random.Default.nextInt(1, 101) <= sampleRate;
            PrefsStore.putBoolean(StringDecoder.decode(""), inSample);
            PrefsStore.putInt(StringDecoder.decode(""), sampleRate);
        }
    }
}
