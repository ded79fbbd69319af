/*
 * Copies the personal-recommendation, second-download and click-area settings from a cloud config
 * into AdPolicyConfig, passing null for each when the config is null.
 */
package com.privitro.sdk;

import com.privitro.common.config.AdCommonCloudConfig;

public final class CloudConfigApplier {
   public static final void apply(AdCommonCloudConfig config){
      AdPolicyConfig.setPersonalRecommend(config != null ? config.getPersonalRecommend() : null);
      AdPolicyConfig.setSecondDownload(config != null ? config.getSecondDownload() : null);
      AdPolicyConfig.setClickArea(config != null ? config.getClickArea() : null);
   }
}
