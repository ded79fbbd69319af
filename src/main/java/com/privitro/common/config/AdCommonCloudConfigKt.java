/*
 * Parses JSON into an AdCommonCloudConfig with Gson and returns null when Gson throws. A null
 * argument is rejected by the check before the try.
 */
package com.privitro.common.config;

import com.google.gson.Gson;
import com.vallelia.cleaner.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class AdCommonCloudConfigKt {
    
    public static final AdCommonCloudConfig buildAdCommonCloudConfig(String json) {
        Intrinsics.checkNotNull(json, StringDecoder.decode(""));
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, AdCommonCloudConfig.class);
        } catch (Exception e) {
            return null;
        }
        
    }
    
}
