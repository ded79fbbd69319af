package zw.adconfig;

import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;

import java.util.Map;

/**
 * Per-placement checks of the ad config before a load, and the reports after it. The config in the
 * first commit carries no switch for these checks, so every position, layer and item is allowed.
 */
public final class AdConfigChecker {

    public static boolean isPositionEnabled(Map<String, ParameterBean> configs, String positionTag) {
        return true;
    }

    public static boolean isLayerEnabled(Map<String, ParameterBean> configs, String positionTag, int layer) {
        return true;
    }

    public static boolean isItemEnabled(Map<String, ParameterBean> configs, String positionTag, String id, String cType, String idType) {
        return true;
    }

    public static void markRequest(String positionTag) {
    }

    public static void onLayerRequest(String positionTag, int layer) {
    }

    public static void reportPositionUsage(String positionTag, ItemBean item) {
    }

    public static void reportShowConfig(String eventName, String eventCode, ParameterBean config, String positionTag, ItemBean item) {
    }

    public static void reportLoadResult(String eventName, String eventCode, int code, int subCode, ParameterBean config, String positionTag, ItemBean item) {
    }
}
