/*
 * Parses a JSON string into an AdAnalyticControlConfig with Gson and returns null instead of
 * throwing when parsing fails.
 */
package com.privitro.common.config;

import com.google.gson.Gson;
import com.vallelia.cleaner.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class AdAnalyticControlConfigKt {
    
    public static final AdAnalyticControlConfig buildAdAnalyticControlConfig(String json) {
        // A null json fails this check and throws before the try starts, so only parse errors
        // become a null result.
        Intrinsics.checkNotNull(json, StringDecoder.decode(""));
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, AdAnalyticControlConfig.class);
        } catch (Exception e) {
            return null;
        }
        
    }
    
}
