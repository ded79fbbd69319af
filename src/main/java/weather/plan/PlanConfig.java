/*
 * Reads per-ad plan parameters from the shared AppConfig plan map and supplies fixed defaults when
 * none are configured. getErrorMessage turns an ad id into a map key, getParamsBean uses that key
 * to fetch and cast the PlanC.ParamsBean entry, and each remaining getter reads one field from
 * that bean or returns its fallback. Nothing is cached: every call looks the map up again, so
 * results follow whatever the config holds at that moment. Access goes through the single INSTANCE
 * because the constructor is private.
 */
package weather.plan;

import com.vallelia.cleaner.StringDecoder;
import com.re.co.b.PlanC;

import java.util.concurrent.TimeUnit;

import zw.config.AppConfig;

/**
 * @desc :计划配置
 */
public final class PlanConfig {

    public static final PlanConfig INSTANCE = new PlanConfig();

    private PlanConfig() {
    }

    /**
     * getParamsBean uses the result as the plan-map key for an ad id; each listed id decodes its
     * own literal and any other id takes the default branch. When AppConfig has no config loaded,
     * the id is ignored and one fixed decoded key is returned instead.
     */
    public final String getErrorMessage(int adId) {
        if (AppConfig.INSTANCE.getConfig() == null) {
            return StringDecoder.decode("");
        }
        switch (adId) {
            case 220065:
                return StringDecoder.decode("");
            case 220052:
                return StringDecoder.decode("");
            case 220056:
                return StringDecoder.decode("");
            case 220059:
                return StringDecoder.decode("");
            case 220060:
                return StringDecoder.decode("");
            case 220061:
                return StringDecoder.decode("");
            case 220063:
                return StringDecoder.decode("");
            case 220054:
                return StringDecoder.decode("");
            case 220058:
                return StringDecoder.decode("");
            case 220062:
                return StringDecoder.decode("");
            case 220049:
                return StringDecoder.decode("");
            case 220048:
                return StringDecoder.decode("");
            case 220064:
                return StringDecoder.decode("");
            case 220066:
                return StringDecoder.decode("");
            case 220055:
                return StringDecoder.decode("");
            case 220057:
                return StringDecoder.decode("");
            case 220051:
                return StringDecoder.decode("");
            case 220050:
                return StringDecoder.decode("");
            case 220053:
                return StringDecoder.decode("");
            case 220046:
                return StringDecoder.decode("");
            case 220047:
                return StringDecoder.decode("");
            case 220067:
                return StringDecoder.decode("");
            case 220045:
                return StringDecoder.decode("");
            default:
                return StringDecoder.decode("");
        }

    }

    /**
     * Plan length is the bean's funInSeconds converted to milliseconds, so 30 becomes 30000; with
     * no bean it defaults to one hour, 3600000 ms.
     */
    public final long getPlanDurationMillis(int adId) {
        PlanC.ParamsBean snapshot = getParamsBean(adId);

        return snapshot != null ? TimeUnit.SECONDS.toMillis(snapshot.getFunInSeconds()) : TimeUnit.HOURS.toMillis(1);
    }

    public final int getMaxTimes(int adId) {
        PlanC.ParamsBean snapshot = getParamsBean(adId);
        // Falls back to 2 when no bean is configured for the id.
        return snapshot == null ? 2 : snapshot.getMaxTimes();
    }

    /**
     * Every getter in this class routes through here, and each one maps a null result to its own
     * default. The cast assumes the map holds ParamsBean values.
     */
    public final PlanC.ParamsBean getParamsBean(int adId) {
        return (PlanC.ParamsBean) AppConfig.INSTANCE.getPlanMap().get(getErrorMessage(adId));
    }

    public final int getPriority(int adId) {
        PlanC.ParamsBean snapshot = getParamsBean(adId);
        // Without a bean the priority is 1000.
        return snapshot == null ? 1000 : snapshot.getPriority();
    }

    public final long getValidMillis(int adId) {
        PlanC.ParamsBean snapshot = getParamsBean(adId);
        // The validity window is validTime seconds converted to milliseconds, or five minutes
        // (300000 ms) when no bean exists.
        return snapshot != null ? TimeUnit.SECONDS.toMillis(snapshot.getValidTime()) : TimeUnit.MINUTES.toMillis(5);
    }

    public final int getTotalTime(int adId) {
        PlanC.ParamsBean snapshot = getParamsBean(adId);
        // Returns 0 when no bean exists for the id.
        return snapshot == null ? 0 : snapshot.getTotalTime();
    }

    public final boolean isEnabled(int adId) {
        PlanC.ParamsBean snapshot = getParamsBean(adId);
        // An id with no configured bean counts as disabled, so a plan must be present in the
        // config to be turned on.
        return snapshot == null ? false : snapshot.isEnabled();
    }
}
