package com.privitro.common.config;

import java.util.Map;

/**
 * Which ad analytics events each unit samples, from the synced ad config.
 */
public class AdAnalyticControlConfig {

    private boolean enable;
    private Map<String, AdUnit> unitList;

    public boolean getEnable() {
        return enable;
    }

    public Map<String, AdUnit> getUnitList() {
        return unitList;
    }
}
