/*
 * Decides whether an ad slot may be shown and records each show. An ad id maps to a plan key
 * through getSlotKey, that key selects a PlanC.ParamsBean from AppConfig's plan map, and each
 * getter falls back to a fixed default when there is no entry. isSlotAllowed and canShowOnRefresh
 * both end in canShowNow, which compares counters and a timestamp stored in PrefsStore against
 * those limits. recordShow updates the same stored values, so it must be called after each show
 * for the limits to take effect.
 */
package com.privitro.utils;

import com.app.common.util.AppStateUtil;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.re.co.b.PlanC;
import app.constants.Internal;
import zw.reporting.UsageTimer;
import zw.config.AppConfig;
import app.storage3.PrefsStore;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AdPlanHelper {

    public static String getSlotKey(int adId) {
        // When no plan is loaded, the switch is skipped and one fixed key is returned whatever the
        // adId.
        if (AppConfig.INSTANCE.getPlan() == null) return StringDecoder.decode("");

        // Ids without a case, such as 220016 and 220031, get the default key.
        switch (adId) {
            case 220001: return StringDecoder.decode("");
            case 220002: return StringDecoder.decode("");
            case 220003: return StringDecoder.decode("");
            case 220004: return StringDecoder.decode("");
            case 220005: return StringDecoder.decode("");
            case 220006: return StringDecoder.decode("");
            case 220007: return StringDecoder.decode("");
            case 220008: return StringDecoder.decode("");
            case 220009: return StringDecoder.decode("");
            case 220010: return StringDecoder.decode("");
            case 220011: return StringDecoder.decode("");
            case 220012: return StringDecoder.decode("");
            case 220013: return StringDecoder.decode("");
            case 220014: return StringDecoder.decode("");
            case 220015: return StringDecoder.decode("");
            case 220017: return StringDecoder.decode("");
            case 220018: return StringDecoder.decode("");
            // Ids 220019, 220020, 220021 and 220023 fall through to one shared key.
            case 220019:
            case 220020:
            case 220021:
            case 220023: return StringDecoder.decode("");
            case 220022: return StringDecoder.decode("");
            case 220024: return StringDecoder.decode("");
            case 220025: return StringDecoder.decode("");
            case 220026: return StringDecoder.decode("");
            case 220027: return StringDecoder.decode("");
            case 220028: return StringDecoder.decode("");
            case 220029: return StringDecoder.decode("");
            case 220030: return StringDecoder.decode("");
            case 220032: return StringDecoder.decode("");
            case 220033: return StringDecoder.decode("");
            case 220034: return StringDecoder.decode("");
            case 220035: return StringDecoder.decode("");
            case 220036: return StringDecoder.decode("");
            case 220037: return StringDecoder.decode("");
            case 220038: return StringDecoder.decode("");
            case 220039: return StringDecoder.decode("");
            case 220040: return StringDecoder.decode("");
            case 220041: return StringDecoder.decode("");
            case 220042: return StringDecoder.decode("");
            case 220043: return StringDecoder.decode("");
            case 220044: return StringDecoder.decode("");
            default: return StringDecoder.decode("");
        }
    }

    public static long getFunMillis(int adId) {
        PlanC.ParamsBean params = getParamsBean(adId);
        if (params != null) {
            // The plan gives this gap in seconds, so 1800 becomes 1,800,000 ms; canShowNow uses it
            // as the minimum time between shows.
            return TimeUnit.SECONDS.toMillis(params.getFunInSeconds());
        }
        // With no plan entry, the gap defaults to one hour, which is 3,600,000 ms.
        return 3600 * 1000;
    }

    public static int getMaxTimes(int adId) {
        PlanC.ParamsBean params = getParamsBean(adId);
        if (params != null) {
            return params.getMaxTimes();
        }
        return 2;
    }

    public static PlanC.ParamsBean getParamsBean(int adId) {
        // Returns null when the key has no entry, and every getter here checks for that and falls
        // back to its default.
        return (PlanC.ParamsBean) AppConfig.INSTANCE.getPlanMap().get(getSlotKey(adId));
    }

    public static int getPriority(int adId) {
        PlanC.ParamsBean params = getParamsBean(adId);
        if (params != null) {
            return params.getPriority();
        }
        return 1000;
    }

    public static int getTotalTime(int adId) {
        PlanC.ParamsBean params = getParamsBean(adId);
        if (params != null) {
            return params.getTotalTime();
        }
        // Zero turns off the total cap, because canShowNow applies that cap only when it is
        // positive.
        return 0;
    }

    public static long getSilenceTime(int adId) {
        PlanC.ParamsBean params = getParamsBean(adId);
        if (params != null) {
            return params.getSilenceTime();
        }
        return 0;
    }

    public static boolean isSlotAllowed(int adId) {
        // The global ad switch is checked before any environment or per-slot work.
        if (!AdUtils.isAdEnabled()) return false;
        return checkEnvironment(adId);
    }

    // Checks the slot's enabled flag, silence period, total and per-period show limits and the interval since the last show.
    private static boolean canShowNow(int adId) {
        if (!isEnabled(adId)) return false;
        // Refuses the slot until UsageTimer reports at least the silence time in seconds; for
        // example, a silence of 60 with 45 elapsed returns false.
        if (UsageTimer.getElapsedSeconds() < getSilenceTime(adId)) return false;

        int total = getTotalTime(adId);
        // The total cap applies only when positive; with a total of 5 and a stored count of 5, the
        // slot is refused.
        if (total > 0 && PrefsStore.getInt(StringDecoder.decode("") + adId) >= total) {
            return false;
        }

        // This stored count is compared with getMaxTimes; with a limit of 2 and a count of 2, the
        // slot is refused.
        if (PrefsStore.getInt(StringDecoder.decode("") + adId) >= getMaxTimes(adId)) {
            return false;
        }

        long lastTime = PrefsStore.getLong(StringDecoder.decode("") + adId);
        // The slot is allowed only once the time since the stored last show reaches getFunMillis;
        // for example, 3,599,000 ms against the one-hour default refuses it.
        return System.currentTimeMillis() - lastTime >= getFunMillis(adId);
    }

    private static boolean checkEnvironment(int adId) {
        // Landscape orientation, a screen that is off, or a shown lock screen each refuse the slot
        // before the counters are read.
        if (ScreenUtils.isLandscape()) return false;
        if (!AppStateUtil.isScreenOn(AppProxy.getContext())) return false;
        if (AppStateUtil.isScreenLocked(AppProxy.getContext())) return false;
        return canShowNow(adId);
    }

    /**
     * Increments both counters that canShowNow reads and stamps the current time, so the next
     * check measures the interval from this show.
     */
    public static void recordShow(int adId) {
        String totalKey = StringDecoder.decode("") + adId;
        PrefsStore.putInt(totalKey, PrefsStore.getInt(totalKey) + 1);
        String timesKey = StringDecoder.decode("") + adId;
        PrefsStore.putInt(timesKey, PrefsStore.getInt(timesKey) + 1);
        PrefsStore.putLong(StringDecoder.decode("") + adId, System.currentTimeMillis());
    }

    public static long getValidMillis(int adId) {
        PlanC.ParamsBean params = getParamsBean(adId);
        if (params != null) {
            // The validity period is converted from seconds to milliseconds; with no plan entry it
            // is five minutes, which is 300,000 ms.
            return TimeUnit.SECONDS.toMillis(params.getValidTime());
        }
        return 300 * 1000L;
    }

    public static boolean isEnabled(int adId) {
        PlanC.ParamsBean params = getParamsBean(adId);
        if (params != null) {
            return params.isEnabled();
        }
        // Slots with no plan entry are disabled, so canShowNow refuses them before reading any
        // counter.
        return false;
    }

    public static boolean canShowOnRefresh(int adId) {
        // Uses the same per-slot limits as isSlotAllowed, but is gated by AdUtils.isRefreshDue
        // instead of the ad switch and the screen checks.
        if (!AdUtils.isRefreshDue()) return false;
        return canShowNow(adId);
    }

    // Collects the values of all public constants declared in Internal.
    public static Set<Integer> getAdIds() {
        Set<Integer> ids = new HashSet<>();
        // getFields also returns inherited public fields, for which getDeclaredField throws.
        // Non-static fields fail at get(null), and non-Integer values fail the cast. All of these
        // are skipped by the catch.
        for (Field field : Internal.class.getFields()) {
            try {
                Field varField = Internal.class.getDeclaredField(field.getName());
                varField.setAccessible(true);
                Object val = varField.get(null);
                ids.add(((Integer) val).intValue());
            } catch (Exception e) {
                // ignore
            }
        }
        return ids;
    }
}
