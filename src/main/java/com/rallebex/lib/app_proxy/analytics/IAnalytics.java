/*
 * Declares the analytics calls the app makes through AnalyticsProvider. These cover tracking
 * switches, setup, login state, plain and parameterised events, error reporting, payment outcomes
 * and device identifiers. A long run of ad and key events each take a parameter map. The interface
 * carries no behaviour of its own; the object the provider returns implements every call.
 */
package com.rallebex.lib.app_proxy.analytics;

import androidx.annotation.Keep;

import java.util.Map;

import kotlin.Pair;

/**
 * Keeps this interface and its members through R8 or ProGuard code shrinking.
 */
@Keep
public interface IAnalytics {

    void enable(boolean dataTracking, boolean trackAttribution);

    /**
     * The three init methods return a boolean to the caller; what counts as success is left to the
     * implementation.
     */
    boolean initFinderAndTracking(int app, String appId, String channel);

    void record(String event);

    /**
     * Overload of record that attaches a map of named parameters to the event.
     */
    void record(String event, Map<String, ? extends Object> paramsMap);

    void log(String key, String value);

    void onLogin(long userId);

    void onLogout(long userId);

    boolean initAppLog(String dataCenterKey, String dataCenterValue);

    boolean initTracking(String reyunKey, String channel);

    String getRyDeviceId();

    void recordEvent(String eventName, Map<String, ? extends Object> eventValue);

    void onThrowable(Throwable e);

    /**
     * Varargs form of recordEvent: each Kotlin Pair supplies one parameter name and value, as an
     * alternative to passing a map.
     */
    void recordEvent(String eventName, Pair<String, ? extends Object>... params);

    /**
     * Takes the amount as a float, a currency string and two enum-typed descriptors.
     * paymentSuccess below takes the same values plus one more string, in a different order.
     */
    void paymentCancel(float reyunPayAmt, String reyunCurrencyType, PaymentType adContract, CurrencyType paymentDetail);

    void reyunKeyEvent1(Map<String, ? extends Object> params);

    void reyunKeyEvent2(Map<String, ? extends Object> params);

    void reyunKeyEvent3(Map<String, ? extends Object> params);

    void reyunKeyEvent4(Map<String, ? extends Object> params);

    void reyunKeyEvent9(Map<String, ? extends Object> params);

    void reyunKeyEvent10(Map<String, ? extends Object> params);

    void reyunKeyEvent11(Map<String, ? extends Object> params);

    void reyunKeyEvent12(Map<String, ? extends Object> params);

    void reyunKeyEvent13(Map<String, ? extends Object> params);

    void reyunKeyEvent14(Map<String, ? extends Object> params);

    void reyunKeyEvent15(Map<String, ? extends Object> params);

    void reyunKeyEvent16(Map<String, ? extends Object> params);

    void reyunKeyEvent17(Map<String, ? extends Object> params);

    void reyunKeyEvent18(Map<String, ? extends Object> params);

    void reyunKeyEvent19(Map<String, ? extends Object> params);

    void paymentSuccess(String reyunCurrencyType, float reyunPayAmt, String s, PaymentType entry, CurrencyType paymentDetail);

    void reyunRelatedAdClick(String tempCurrentAdKey, String EVENT_NAME);

    void reyunRelatedAdShow(String tempCurrentAdKey, String EVENT_NAME);

    void reyunLifeAvailable(Map<String, ? extends Object> params);

    String getUUid();

    void reyunLayerRequest(Map<String, ? extends Object> params);

    void reyunLayerFailed(Map<String, ? extends Object> params);

    void reyunPlacmentRequest(Map<String, ? extends Object> params);

    void reyunPlacmentFailed(Map<String, ? extends Object> params);

    void reyunAdIdRequest(Map<String, ? extends Object> params);

    void reyunAdIdFill(Map<String, ? extends Object> params);

    void reyunAdIdFailed(Map<String, ? extends Object> params);

    void reyunAdIdShow(Map<String, ? extends Object> params);

    void reyunAdIdClick(Map<String, ? extends Object> params);
}
