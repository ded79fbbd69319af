// Stand-in for the Sigmob ad SDK's WindAds (com.sigmob.windad): nothing starts it, so it reports itself not initialised.
package com.sigmob.windad;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    public static WindAds sharedAds() {
        return SHARED;
    }

    public boolean isInit() {
        return false;
    }
}
