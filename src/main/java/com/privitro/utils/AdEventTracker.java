/*
 * Builds analytics events for each stage of an ad's lifecycle and hands them to the analytics
 * instance from AnalyticsProvider. Most record methods follow one path: get an event name from
 * StringDecoder, ask AnalyticsConfigHolder.isEventAllowed using the position code, fill a fresh
 * HashMap with the fixed value 551, the call's arguments and PriviTroConfig.getAdConfigVersion(),
 * pass that map to AnalyticsConfigHolder.filterProperties, then record it. recordAdPositionEvent
 * skips the gate and the filter, and may add a number parsed from its prefix. The one-line aliases
 * only forward to these methods, resolveEventNames maps an ad type to a pair of strings, and
 * parseEventCode and generateTraceId are standalone helpers. No state is kept between calls; each
 * call builds and sends its own map.
 */
package com.privitro.utils;

import androidx.annotation.NonNull;

import com.privitro.common.config.PriviTroConfig;
import com.privitro.sdk.AnalyticsConfigHolder;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 广告事件上报工具
 */
public final class AdEventTracker {

    static {
        // 类加载时先调用一次解码器
        StringDecoder.decode("");
    }

    /**
     * Records an ad show from eight caller values plus 551 and the current ad config version;
     * traceId and delayState may be null and are then stored as null values, which HashMap
     * accepts.
     */
    public static final void recordAdShow(
            @NonNull String positionCode,
            String traceId,
            String delayState,
            long loadDuration,
            int configVersion,
            @NonNull String adId,
            @NonNull String posElement,
            @NonNull String adScene
    ) {
        // The name is fetched once and used for both the permission check and the final record
        // call, so the two always refer to the same event.
        String eventName = StringDecoder.decode("");

        // 检查是否允许上报
        if (!AnalyticsConfigHolder.isEventAllowed(eventName, positionCode)) {
            // A disallowed event returns before any map is built, so neither filterProperties nor
            // the analytics instance ever sees it.
            return;
        }
        // A new map per call, so nothing is shared between calls or threads here; HashMap keeps
        // one value per key, so a later put with an equal key replaces the earlier value.
        Map<String, Object> eventData = new HashMap<>();
        // 551 is a fixed integer, boxed to Integer, that every record method gated by
        // isEventAllowed writes into its map.
        eventData.put(StringDecoder.decode(""), 551);
        eventData.put(StringDecoder.decode(""), positionCode);
        eventData.put(StringDecoder.decode(""), traceId);
        eventData.put(StringDecoder.decode(""), delayState);
        // loadDuration is boxed to Long and configVersion to Integer, so receivers get numeric
        // values rather than text.
        eventData.put(StringDecoder.decode(""), loadDuration);
        eventData.put(StringDecoder.decode(""), configVersion);
        eventData.put(StringDecoder.decode(""), adId);
        eventData.put(StringDecoder.decode(""), posElement);
        eventData.put(StringDecoder.decode(""), adScene);
        // The global version is read at call time, so the event carries the version current when
        // it was recorded, stored apart from the caller's configVersion argument.
        eventData.put(StringDecoder.decode(""), PriviTroConfig.getAdConfigVersion());
        // filterProperties gets the finished map, config version included, so anything it reads or
        // changes is already present; moving this call earlier would hide the later puts from it.
        AnalyticsConfigHolder.filterProperties(eventData, positionCode);
        // The map goes out as built, and this method keeps no reference to it afterwards.
        AnalyticsProvider.getAnalytics().record(eventName, eventData);
    }

    /**
     * Records a placement event without the isEventAllowed gate, the filterProperties step, the
     * 551 value or the config version that the other record methods add. scene, prefixValue, adId,
     * loadTime and placement are always stored; a position number parsed from eventPrefix and one
     * caller-named custom pair are added only when present.
     */
    public static final void recordAdPositionEvent(
            String eventPrefix,
            String prefixLabel,
            String prefixValue,
            @NonNull String scene,
            String adId,
            int loadTime,
            String placement,
            String customParam,
            String customValue) {

        // Nullable arguments such as prefixValue, adId and placement are stored as null values
        // when null, and loadTime is boxed to Integer.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(StringDecoder.decode(""), scene);
        eventData.put(StringDecoder.decode(""), prefixValue);
        eventData.put(StringDecoder.decode(""), adId);
        eventData.put(StringDecoder.decode(""), loadTime);
        eventData.put(StringDecoder.decode(""), placement);

        // A null or empty prefix skips parsing entirely, and the event is then sent without a
        // position number.
        if (eventPrefix != null && !eventPrefix.isEmpty()) {
            // 取分隔符后的数字
            int separatorIndex = StringsKt.indexOf(eventPrefix, StringDecoder.decode(""), 0, false);
            if (separatorIndex >= 0) {
                try {
                    // Everything after the first separator is parsed: with the separator at index
                    // 3 followed by the digits 12, substring(4) yields 12; a trailing separator
                    // gives an empty string, which fails to parse.
                    String numberText = eventPrefix.substring(separatorIndex + 1);
                    // Integer.parseInt accepts an optional leading sign but rejects letters and
                    // values outside the int range, so an over-long number also lands in the
                    // catch.
                    int positionId = Integer.parseInt(numberText);
                    eventData.put(StringDecoder.decode(""), positionId);
                } catch (Exception e) {
                    // A parse failure is reported to onThrowable with the prefix and scene in the
                    // message instead of being thrown, and the event is still recorded below, only
                    // without the position number.
                    AnalyticsProvider.getAnalytics().onThrowable(new RuntimeException(
                            StringDecoder.decode("") + eventPrefix +
                                    StringDecoder.decode("") + scene
                    ));
                }
            }
        }

        // Key and value must both be non-null and non-empty, or the pair is dropped; the key is
        // the caller's own text, so it can overwrite any key already put above.
        if (customParam != null && !customParam.isEmpty() && customValue != null && !customValue.isEmpty()) {
            eventData.put(customParam, customValue);
        }

        // Unlike the gated methods, the event name is fetched only here, at record time.
        AnalyticsProvider.getAnalytics().record(StringDecoder.decode(""), eventData);
    }

    /**
     * 按类型返回对应的一对字符串
     */
    public static final Pair<String, String> resolveEventNames(String adType) {
        // Compares adType with StringDecoder values in order and returns the pair from the first
        // branch that matches, so an earlier branch wins if two conditions share a value. Matching
        // is exact and case-sensitive, and because equals is called on adType, a null adType
        // throws NullPointerException instead of reaching the default. Every comparison calls
        // StringDecoder.decode again, so a type matched late costs one call per earlier
        // comparison.
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            // Grouped conditions let several ad types share one returned pair; each Pair is new
            // per call.
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Adding a type to this group changes its result only if no earlier branch already matches
        // that type.
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Last explicit group; an adType matching none of the branches falls through to the
        // default pair below, so an unknown type still gets a non-null Pair.
        if (adType.equals(StringDecoder.decode(""))
                || adType.equals(StringDecoder.decode(""))) {
            return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // 未匹配的类型
        return new Pair<>(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Records a status event for a position, except for two event codes that are dropped before
     * any permission check.
     */
    public static final void recordAdStatus(
            @NonNull String positionCode,
            String traceId,
            String adNetwork,
            @NonNull String eventCode,
            long duration,
            int reqCount
    ) {
        // Fetched before the code check, though only used once that check has passed.
        String eventName = StringDecoder.decode("");

        // 代码 10001 和 10007 不上报
        if (Intrinsics.areEqual(eventCode, String.valueOf(10001)) ||
                Intrinsics.areEqual(eventCode, String.valueOf(10007))) {
            // The codes are compared as exact text through the null-safe Intrinsics.areEqual, so
            // 10001 is skipped but 010001 or a padded value is still sent; returning here also
            // skips the isEventAllowed lookup.
            return;
        }

        // 检查是否允许上报
        if (!AnalyticsConfigHolder.isEventAllowed(eventName, positionCode)) {
            // Only codes past the skip list reach the permission check.
            return;
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(StringDecoder.decode(""), 551);
        eventData.put(StringDecoder.decode(""), positionCode);
        eventData.put(StringDecoder.decode(""), traceId);
        eventData.put(StringDecoder.decode(""), adNetwork);
        eventData.put(StringDecoder.decode(""), PriviTroConfig.getAdConfigVersion());
        // eventCode is stored as the given String, whereas the other gated methods store an int
        // code.
        eventData.put(StringDecoder.decode(""), eventCode);
        eventData.put(StringDecoder.decode(""), duration);
        eventData.put(StringDecoder.decode(""), reqCount);
        AnalyticsConfigHolder.filterProperties(eventData, positionCode);
        AnalyticsProvider.getAnalytics().record(eventName, eventData);
    }

    /**
     * Records the outcome of a cache attempt; isSuccess is stored as a Boolean, and adType and
     * eventCode go in as given, without going through resolveEventNames or parseEventCode.
     */
    public static final void recordAdCacheResult(
            @NonNull String positionCode,
            String traceId,
            String adNetwork,
            boolean isSuccess,
            int reqCount,
            @NonNull String adType,
            long loadDuration,
            int eventCode
    ) {
        String eventName = StringDecoder.decode("");

        // 检查是否允许上报
        if (!AnalyticsConfigHolder.isEventAllowed(eventName, positionCode)) {
            // A disallowed event is dropped before the map exists.
            return;
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(StringDecoder.decode(""), 551);
        eventData.put(StringDecoder.decode(""), positionCode);
        eventData.put(StringDecoder.decode(""), traceId);
        eventData.put(StringDecoder.decode(""), adNetwork);
        eventData.put(StringDecoder.decode(""), isSuccess);
        eventData.put(StringDecoder.decode(""), reqCount);
        eventData.put(StringDecoder.decode(""), adType);
        eventData.put(StringDecoder.decode(""), loadDuration);
        eventData.put(StringDecoder.decode(""), eventCode);
        eventData.put(StringDecoder.decode(""), PriviTroConfig.getAdConfigVersion());
        AnalyticsConfigHolder.filterProperties(eventData, positionCode);
        AnalyticsProvider.getAnalytics().record(eventName, eventData);
    }

    /**
     * Records twelve caller values plus 551 and the config version; recordAdDetailedEvent and
     * trackLoadResult both forward here unchanged, so a change to this parameter list reaches
     * both.
     */
    public static final void recordAdShowEvent(
            @NonNull String positionCode,
            String traceId,
            String adNetwork,
            @NonNull String adId,
            @NonNull String adGroup,
            long duration,
            int reqCount,
            @NonNull String adType,
            @NonNull String placement,
            @NonNull String scene,
            boolean success,
            int eventCode
    ) {
        String eventName = StringDecoder.decode("");

        // 检查是否允许上报
        if (!AnalyticsConfigHolder.isEventAllowed(eventName, positionCode)) {
            // Same gate as the other record methods: nothing is built for a disallowed event.
            return;
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(StringDecoder.decode(""), 551);
        eventData.put(StringDecoder.decode(""), positionCode);
        eventData.put(StringDecoder.decode(""), traceId);
        eventData.put(StringDecoder.decode(""), adNetwork);
        eventData.put(StringDecoder.decode(""), adId);
        eventData.put(StringDecoder.decode(""), adGroup);
        eventData.put(StringDecoder.decode(""), duration);
        eventData.put(StringDecoder.decode(""), reqCount);
        eventData.put(StringDecoder.decode(""), adType);
        eventData.put(StringDecoder.decode(""), placement);
        eventData.put(StringDecoder.decode(""), scene);
        eventData.put(StringDecoder.decode(""), success);
        eventData.put(StringDecoder.decode(""), eventCode);
        eventData.put(StringDecoder.decode(""), PriviTroConfig.getAdConfigVersion());
        AnalyticsConfigHolder.filterProperties(eventData, positionCode);
        AnalyticsProvider.getAnalytics().record(eventName, eventData);
    }

    /**
     * Records a load result with source, subtype, success flag, timing and grouping;
     * recordAdImpressionDetail and recordAdShowed reach it with success set to whether their
     * requestId is non-null.
     */
    public static final void recordAdLoad(
            @NonNull String positionCode,
            String adSource,
            String adSubtype,
            boolean success,
            long duration,
            int reqCount,
            @NonNull String groupType,
            @NonNull String adType,
            @NonNull String placement,
            int eventCode
    ) {
        String eventName = StringDecoder.decode("");

        // 检查是否允许上报
        if (!AnalyticsConfigHolder.isEventAllowed(eventName, positionCode)) {
            return;
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(StringDecoder.decode(""), 551);
        eventData.put(StringDecoder.decode(""), positionCode);
        eventData.put(StringDecoder.decode(""), adSource);
        eventData.put(StringDecoder.decode(""), adSubtype);
        eventData.put(StringDecoder.decode(""), success);
        eventData.put(StringDecoder.decode(""), duration);
        eventData.put(StringDecoder.decode(""), reqCount);
        eventData.put(StringDecoder.decode(""), groupType);
        eventData.put(StringDecoder.decode(""), adType);
        eventData.put(StringDecoder.decode(""), placement);
        eventData.put(StringDecoder.decode(""), eventCode);
        eventData.put(StringDecoder.decode(""), PriviTroConfig.getAdConfigVersion());
        AnalyticsConfigHolder.filterProperties(eventData, positionCode);
        AnalyticsProvider.getAnalytics().record(eventName, eventData);
    }

    /**
     * Records a click with its duration and count; adNetwork comes after clickCount here, and
     * recordAdClickEvent forwards in this same order.
     */
    public static final void recordAdClick(
            @NonNull String positionCode,
            String adSource,
            String adSubtype,
            long clickDuration,
            int clickCount,
            @NonNull String adNetwork,
            @NonNull String groupType,
            @NonNull String adType,
            int eventCode
    ) {
        String eventName = StringDecoder.decode("");

        // 检查是否允许上报
        if (!AnalyticsConfigHolder.isEventAllowed(eventName, positionCode)) {
            return;
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(StringDecoder.decode(""), 551);
        eventData.put(StringDecoder.decode(""), positionCode);
        eventData.put(StringDecoder.decode(""), adSource);
        eventData.put(StringDecoder.decode(""), adSubtype);
        eventData.put(StringDecoder.decode(""), clickDuration);
        eventData.put(StringDecoder.decode(""), clickCount);
        eventData.put(StringDecoder.decode(""), adNetwork);
        eventData.put(StringDecoder.decode(""), groupType);
        eventData.put(StringDecoder.decode(""), adType);
        eventData.put(StringDecoder.decode(""), eventCode);
        eventData.put(StringDecoder.decode(""), PriviTroConfig.getAdConfigVersion());
        AnalyticsConfigHolder.filterProperties(eventData, positionCode);
        AnalyticsProvider.getAnalytics().record(eventName, eventData);
    }

    /**
     * Builds the same properties as recordAdShow from the same parameter list, under the event
     * name from its own StringDecoder call; recordAdError forwards here.
     */
    public static final void recordAdRendered(
            @NonNull String positionCode,
            String traceId,
            String delayState,
            long loadDuration,
            int configVersion,
            @NonNull String adId,
            @NonNull String posElement,
            @NonNull String adScene
    ) {
        String eventName = StringDecoder.decode("");

        // 检查是否允许上报
        if (!AnalyticsConfigHolder.isEventAllowed(eventName, positionCode)) {
            return;
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(StringDecoder.decode(""), 551);
        eventData.put(StringDecoder.decode(""), positionCode);
        eventData.put(StringDecoder.decode(""), traceId);
        eventData.put(StringDecoder.decode(""), delayState);
        eventData.put(StringDecoder.decode(""), loadDuration);
        eventData.put(StringDecoder.decode(""), configVersion);
        eventData.put(StringDecoder.decode(""), adId);
        eventData.put(StringDecoder.decode(""), posElement);
        eventData.put(StringDecoder.decode(""), adScene);
        eventData.put(StringDecoder.decode(""), PriviTroConfig.getAdConfigVersion());
        AnalyticsConfigHolder.filterProperties(eventData, positionCode);
        AnalyticsProvider.getAnalytics().record(eventName, eventData);
    }

    /**
     * Records a show failure with a free-text detail and no traceId or timing value; no alias in
     * this class forwards to it.
     */
    public static final void recordAdShowFailEvent(
            @NonNull String positionCode,
            @NonNull String adNetwork,
            @NonNull String adGroup,
            @NonNull String adType,
            @NonNull String detail,
            int reqCount,
            int eventCode
    ) {
        String eventName = StringDecoder.decode("");

        // 检查是否允许上报
        if (!AnalyticsConfigHolder.isEventAllowed(eventName, positionCode)) {
            return;
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(StringDecoder.decode(""), 551);
        eventData.put(StringDecoder.decode(""), positionCode);
        eventData.put(StringDecoder.decode(""), adNetwork);
        eventData.put(StringDecoder.decode(""), adGroup);
        eventData.put(StringDecoder.decode(""), adType);
        // detail is stored verbatim, with no length limit applied here.
        eventData.put(StringDecoder.decode(""), detail);
        eventData.put(StringDecoder.decode(""), reqCount);
        eventData.put(StringDecoder.decode(""), eventCode);
        eventData.put(StringDecoder.decode(""), PriviTroConfig.getAdConfigVersion());
        AnalyticsConfigHolder.filterProperties(eventData, positionCode);
        AnalyticsProvider.getAnalytics().record(eventName, eventData);
    }

    // The names its callers use for the events above.
    public static void recordAdImpression(String positionCode, String traceId, String adNetwork, String eventCode, long duration, int reqCount) { recordAdStatus(positionCode, traceId, adNetwork, eventCode, duration, reqCount); }
    public static void recordAdRequest(String positionCode, String traceId, String adNetwork, boolean isSuccess, int reqCount, String adType, long loadDuration, int eventCode) { recordAdCacheResult(positionCode, traceId, adNetwork, isSuccess, reqCount, adType, loadDuration, eventCode); }
    public static void recordAdClickEvent(String positionCode, String adSource, String adSubtype, long clickDuration, int clickCount, String adNetwork, String groupType, String adType, int eventCode) { recordAdClick(positionCode, adSource, adSubtype, clickDuration, clickCount, adNetwork, groupType, adType, eventCode); }
    /**
     * recordAdDetailedEvent and trackLoadResult pass identical argument lists to
     * recordAdShowEvent, so both send the same event.
     */
    public static void recordAdDetailedEvent(String positionCode, String traceId, String adNetwork, String adId, String adGroup, long duration, int reqCount, String adType, String placement, String scene, boolean success, int eventCode) { recordAdShowEvent(positionCode, traceId, adNetwork, adId, adGroup, duration, reqCount, adType, placement, scene, success, eventCode); }
    public static void trackLoadResult(String positionCode, String traceId, String adNetwork, String adId, String adGroup, long duration, int reqCount, String adType, String placement, String scene, boolean success, int eventCode) { recordAdShowEvent(positionCode, traceId, adNetwork, adId, adGroup, duration, reqCount, adType, placement, scene, success, eventCode); }
    /**
     * Forwards unchanged to recordAdRendered, so it sends that method's event name and properties.
     */
    public static void recordAdError(String positionCode, String traceId, String delayState, long loadDuration, int configVersion, String adId, String posElement, String adScene) { recordAdRendered(positionCode, traceId, delayState, loadDuration, configVersion, adId, posElement, adScene); }
    /**
     * Only the nullness of requestId reaches recordAdLoad, as its success flag: any non-null id
     * means true, and the id text itself is not recorded.
     */
    public static void recordAdImpressionDetail(String positionCode, String adSource, String adSubtype, String requestId, long duration, int reqCount, String groupType, String adType, String placement, int eventCode) { recordAdLoad(positionCode, adSource, adSubtype, requestId != null, duration, reqCount, groupType, adType, placement, eventCode); }
    /**
     * Two hops: forwards to recordAdImpressionDetail, which calls recordAdLoad, so the same
     * success rule applies.
     */
    public static void recordAdShowed(String positionCode, String adSource, String adSubtype, String requestId, long duration, int reqCount, String groupType, String adType, String placement, int eventCode) { recordAdImpressionDetail(positionCode, adSource, adSubtype, requestId, duration, reqCount, groupType, adType, placement, eventCode); }
    /**
     * Returns the int from parseEventCode; no formatting happens here.
     */
    public static int formatName(String eventCode) { return parseEventCode(eventCode); }

    /**
     * 解析分隔符后的数字，失败时返回0
     */
    public static final int parseEventCode(String eventCode) {
        // Null and empty input return 0 without searching, and so does a code with no separator.
        if (eventCode != null && !eventCode.isEmpty()) {
            // 查找分隔符位置
            int separatorIndex = StringsKt.indexOf(eventCode, StringDecoder.decode(""), 0, false);
            // For a five-character code whose separator is at index 2, substring(3) takes the last
            // two characters; if they are 42 the result is 42.
            if (separatorIndex >= 0) {
                try {
                    String tStr = eventCode.substring(separatorIndex + 1);
                    // A parsed zero and a failed parse both give 0, so callers cannot tell the two
                    // apart.
                    return Integer.parseInt(tStr);
                } catch (Exception e) {
                    // 静默处理
                }
            }
        }

        // Reached on null, empty, no separator, or a parse exception caught above.
        return 0;
    }

    /**
     * 生成随机ID
     */
    public static final String generateTraceId() {
        // UUID.randomUUID gives a random version-4 UUID whose toString is 36 characters of grouped
        // hex text.
        String uuid = UUID.randomUUID().toString();
        // Every occurrence of the StringDecoder string is removed with ignoreCase false, and the
        // result is returned as is, with no check on its length.
        return StringsKt.replace(uuid, StringDecoder.decode(""), "", false);
    }
}
