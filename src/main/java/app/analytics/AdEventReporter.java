package app.analytics;

/**
 * Reports of the ad waterfall's steps (request, load start, loaded, result, show, error). The event
 * names and keys they used are not in the first commit, so these reports record nothing.
 */
public final class AdEventReporter {

    public static void reportRequest(String adPositionTag, String chanceKey, String chanceValue) {
    }

    public static void reportRequest(String id, String adPositionTag, String adTypeId, int layer, String cType, String chanceKey, String chanceValue) {
    }

    public static void reportLoadStart(String adPositionTag, int layer, String chanceKey, String chanceValue) {
    }

    public static void reportAttemptLoaded(String adId, String adPositionTag, String adSource, int layer, String adType, String chanceKey, String chanceValue, boolean silent) {
    }

    public static void reportResult(String id, String adPositionTag, String adTypeId, int layer, String cType, String chanceKey, String chanceValue, String result, boolean timedOut) {
    }

    public static void reportShown(String adSource, String adPositionTag, String traceId, int layer, String cType, String chanceKey, String chanceValue) {
    }

    public static void reportAdShow(String ecpm, String rType, String adId, String adPositionTag, String adSource, int layer, String cType, String chanceKey, String chanceValue) {
    }

    public static void reportAdError(String adId, String adPositionTag, String adSource, int layer, String cType, String chanceKey, String chanceValue) {
    }

    public static void reportEvent(String adPositionTag, int code, String detail, String chanceKey, String chanceValue) {
    }
}
