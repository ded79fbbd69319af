package com.privitro.common.bean;

import com.privitro.common.config.PlacementConfig;

import java.util.Map;

/**
 * Ad config of one placement: its waterfall by placement id.
 */
public class ConfigBean {

    private Map<String, PlacementConfig> placementConfigMap;

    public Map<String, PlacementConfig> getPlacementConfigMap() {
        return placementConfigMap;
    }
}
