// Stand-in for the AMap location SDK's AMapLocationClientOption: no location service here reads the options, so they are accepted and not kept.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving
    }

    public void setLocationMode(AMapLocationMode locationMode) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public void setHttpTimeOut(long httpTimeOut) {
    }
}
